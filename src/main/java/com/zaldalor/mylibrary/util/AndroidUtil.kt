package com.zaldalor.mylibrary.util

import android.content.Context

/**
 * The app's version as the PackageManager has it; "" and 0 when there is no context (no activity
 * open yet).
 */
object AndroidUtil {
    @JvmStatic
    fun getVersionName(context: Context?): String =
        context?.let { it.packageManager.getPackageInfo(it.packageName, 0).versionName } ?: ""

    /**
     * Reads the deprecated Int versionCode. Without a context the result is 0.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getVersionCode(context: Context?): Int =
        context?.let { it.packageManager.getPackageInfo(it.packageName, 0).versionCode } ?: 0
}
