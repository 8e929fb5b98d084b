package com.garrotix.mylibrary.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.garrotix.mylibrary.R

/**
 * A dialog whose content is the layout given, inflated through data binding when the dialog is
 * made, so a subclass may fill its views before show(). initView() and initData() run once, when
 * the dialog is first shown.
 */
abstract class BaseBindingDialog<B : ViewDataBinding>(context: Context, layoutId: Int) :
    Dialog(context, R.style.MyDialog) {
    /**
     * The binding is inflated with no parent and attached just below, so a subclass may use
     * binding in its own constructor.
     */
    val binding: B = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false)

    init {
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
    }

    /**
     * Shows the dialog at the bottom of the screen, as wide as the screen.
     */
    fun initBottomDialog() {
        // window exists from the dialog's making, so this may be called before show().
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    abstract fun initView()

    abstract fun initData()
}
