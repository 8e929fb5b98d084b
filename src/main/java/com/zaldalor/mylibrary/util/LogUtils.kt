package com.zaldalor.mylibrary.util

import android.util.Log

/**
 * Error-level logging, callable from Java as LogUtils.e(tag, msg).
 */
object LogUtils {
    /**
     * A null message is logged as "null" (Log.e itself throws on one).
     */
    @JvmStatic
    fun e(tag: String?, msg: String?) {
        Log.e(tag, msg.toString())
    }
}
