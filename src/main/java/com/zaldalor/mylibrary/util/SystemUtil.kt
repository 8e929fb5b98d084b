package com.zaldalor.mylibrary.util

import android.os.Build

/**
 * Both values come from android.os.Build and are fixed for the device.
 */
object SystemUtil {
    /**
     * 手机厂商
     */
    fun getDeviceBrand(): String = Build.BRAND

    /**
     * 手机型号
     */
    fun getSystemModel(): String = Build.MODEL
}
