/*
 * Shows a list of ads as pages of bannerView, turning to the next page every three seconds while
 * the dialog is visible. The adapter loads each ad's picture and, on a tap, closes the dialog and
 * passes that BannerDto to the listener. The show listener starts the turn runnable and the
 * dismiss listener removes it. A lifecycle observer closes the dialog when the owner is destroyed.
 */
package com.zaldalor.mylibrary.dialog

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.garrotix.mylibrary.adapter.XRvBindingHolder
import com.garrotix.mylibrary.adapter.XRvBindingPureDataAdapter
import com.garrotix.mylibrary.base.BaseBindingDialog
import com.garrotix.mylibrary.util.LoadImageUtil
import com.garrotix.mylibrary.util.setOnClickNoDouble
import com.garrotix.mylibrary.util.toDefault
import com.zaldalor.mylibrary.R
import com.zaldalor.mylibrary.databinding.BannerAdAdapterBinding
import com.zaldalor.mylibrary.databinding.DialogBannerBinding
import com.zaldalor.mylibrary.dto.BannerDto

/**
 * The ads, one a page, turning every few seconds while shown; tapping one tells the listener and
 * closes the dialog, the close button closes it. It closes with its owner.
 */
class BannerDialog(context: Context, owner: LifecycleOwner, private val listener: BannerListener) :
    BaseBindingDialog<DialogBannerBinding>(context, R.layout.dialog_banner) {

    private val mAdapter = object : XRvBindingPureDataAdapter<BannerDto>(R.layout.banner_ad_adapter) {
        override fun onBindViewHolder(holder: XRvBindingHolder, position: Int, data: BannerDto) {
            (holder.binding as BannerAdAdapterBinding).apply {
                LoadImageUtil.loadImageUrl(image, data.img_url.toDefault(""), 8f)
                image.setOnClickNoDouble {
                    dismiss()
                    listener.click(data)
                }
            }
        }
    }

    private val turn = object : Runnable {
        override fun run() {
            // With 0 or 1 ad there is nowhere to turn, but the runnable still reposts itself, so
            // turning starts once setData adds more.
            if (mAdapter.itemCount > 1) {
                // Wraps back to the first page: with 3 ads and page 2 shown, (2 + 1) % 3 = 0.
                binding.bannerView.currentItem = (binding.bannerView.currentItem + 1) % mAdapter.itemCount
            }
            binding.bannerView.postDelayed(this, TURN_MILLIS)
        }
    }

    init {
        // mAdapter is declared above init, so it is already built here.
        binding.bannerView.adapter = mAdapter
        // Closes the dialog when the owner is destroyed.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) dismiss()
        })
    }

    override fun initView() {
        binding.ivClose.setOnClickListener { dismiss() }
        // Each showing posts one turn after TURN_MILLIS; the dismiss listener removes the pending
        // turn, so a later showing starts a single fresh chain.
        setOnShowListener { binding.bannerView.postDelayed(turn, TURN_MILLIS) }
        setOnDismissListener { binding.bannerView.removeCallbacks(turn) }
    }

    override fun initData() {}

    fun setData(list: List<BannerDto>) {
        // Replaces the ads the pages show; the turn reads itemCount each time, so a new count
        // takes effect on the next turn.
        mAdapter.setDatas(list)
    }

    interface BannerListener {
        fun click(dto: BannerDto)
    }

    companion object {
        /**
         * The delay between page turns, in milliseconds.
         */
        private const val TURN_MILLIS = 3000L
    }
}
