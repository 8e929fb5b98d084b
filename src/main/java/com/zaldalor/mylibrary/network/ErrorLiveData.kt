package com.zaldalor.mylibrary.network

import androidx.lifecycle.MutableLiveData

/**
 * The code of the SMS server's last error answer (8001: log in again; 822713 / 822613: no SMS /
 * pass-message balance left), for the screens that act on it.
 */
class ErrorLiveData private constructor() : MutableLiveData<Int>() {
    companion object {
        private val instance = ErrorLiveData()

        @JvmStatic
        fun getInstance(): ErrorLiveData = instance
    }
}
