package com.zaldalor.mylibrary.util.user

import android.content.Context
import android.content.SharedPreferences
import com.garrotix.mylibrary.base.XAppActivityManager

/**
 * The library's SharedPreferences.
 */
class SPUtil private constructor(context: Context) {
    private val sp: SharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun putString(key: String, value: String) {
        // apply() writes in the background and returns at once. A read right after still sees the
        // new value.
        sp.edit().putString(key, value).apply()
    }

    /**
     * If the platform call returns null, defValue is returned instead.
     */
    fun getString(key: String, defValue: String): String = sp.getString(key, defValue) ?: defValue

    fun putBoolean(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }

    companion object {
        private const val NAME = "SPUtil"
        /**
         * Kept for the life of the process. Synchronized getInstance means two threads cannot make
         * two instances.
         */
        private var instance: SPUtil? = null

        /**
         * Made on first use with the application context of the activity on top
         * (XAppActivityManager), so a screen must be open by then.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): SPUtil = instance
            ?: SPUtil(XAppActivityManager.getInstance().currentActivity()!!.applicationContext).also { instance = it }
    }
}
