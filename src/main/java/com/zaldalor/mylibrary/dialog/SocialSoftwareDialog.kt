/*
 * show(list) stores the list and rebuilds the picker's range and labels before showing. The OK
 * click reads the picker's value as an index into that stored list, and both texts close the
 * dialog.
 */
package com.zaldalor.mylibrary.dialog

import android.content.Context
import com.garrotix.mylibrary.base.BaseBindingDialog
import com.garrotix.mylibrary.util.setOnClickNoDouble
import com.zaldalor.mylibrary.R
import com.zaldalor.mylibrary.databinding.DialogSocialSoftwareBinding

/**
 * 选择社交软件: a wheel of the names given; OK hands the one shown to the listener.
 */
class SocialSoftwareDialog(context: Context, private val mListener: SocialSoftwareListener) :
    BaseBindingDialog<DialogSocialSoftwareBinding>(context, R.layout.dialog_social_software) {

    private var mList: List<String> = listOf()

    init {
        initBottomDialog()
    }

    override fun initView() {
        binding.tvSure.setOnClickNoDouble {
            // An empty list leaves the picker without labels, so OK only closes.
            if (mList.isNotEmpty()) {
                mListener.sure(mList[binding.wheelView.value])
            }
            dismiss()
        }
        binding.tvCancel.setOnClickNoDouble {
            dismiss()
        }
    }

    override fun initData() {}

    fun show(list: List<String>) {
        mList = list
        binding.wheelView.apply {
            // The old labels are cleared first, so no step pairs them with the new range; for
            // example, with 5 old names and 2 new ones, maxValue becomes 1 and then the 2 labels
            // are set.
            displayedValues = null
            minValue = 0
            maxValue = maxOf(0, list.size - 1)
            if (list.isNotEmpty()) displayedValues = list.toTypedArray()
            // Every show starts at the first name.
            value = 0
        }
        show()
    }

    interface SocialSoftwareListener {
        fun sure(software: String)
    }
}
