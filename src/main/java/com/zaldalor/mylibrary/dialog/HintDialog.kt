package com.zaldalor.mylibrary.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.zaldalor.mylibrary.R

/**
 * A question with an OK and a cancel button; either closes the dialog and tells the listener.
 * show() may be called again with other texts.
 */
open class HintDialog(context: Context, private val listener: HintListener) : Dialog(context, R.style.MyDialog) {
    private val tvContent: TextView
    private val tvOk: TextView
    private val tvCancel: TextView

    init {
        setContentView(R.layout.dialog_hint)
        tvContent = findViewById<TextView>(R.id.tv_content)!!
        tvOk = findViewById<TextView>(R.id.tv_ok)!!
        tvCancel = findViewById<TextView>(R.id.tv_cancel)!!
        tvOk.setOnClickListener {
            dismiss()
            listener.onOkClick()
        }
        tvCancel.setOnClickListener {
            dismiss()
            listener.onCancelClick()
        }
    }

    @JvmOverloads
    fun show(content: String, ok: String = "确定", cancel: String = "取消") {
        tvContent.text = content
        tvOk.text = ok
        tvCancel.text = cancel
        show()
    }

    interface HintListener {
        fun onOkClick()
        fun onCancelClick()
    }
}
