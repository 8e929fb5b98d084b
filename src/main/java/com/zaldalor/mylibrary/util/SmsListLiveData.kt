package com.zaldalor.mylibrary.util

import androidx.lifecycle.MutableLiveData

/**
 * Set to true when the sent messages changed (a send cancelled), for the list to load again.
 */
class SmsListLiveData private constructor() : MutableLiveData<Boolean>() {
    companion object {
        /**
         * One instance for the process, so every observer sees the same value.
         */
        private val instance = SmsListLiveData()

        @JvmStatic
        fun getInstance(): SmsListLiveData = instance
    }
}
