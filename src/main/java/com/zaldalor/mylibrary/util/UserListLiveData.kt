package com.zaldalor.mylibrary.util

import androidx.lifecycle.MutableLiveData
import com.zaldalor.mylibrary.dto.ContactDto

/**
 * The contacts last picked for a message.
 */
class UserListLiveData private constructor() : MutableLiveData<MutableList<ContactDto>>() {
    companion object {
        /**
         * One instance for the process; observers get the list set last.
         */
        private val instance = UserListLiveData()

        @JvmStatic
        fun getInstance(): UserListLiveData = instance
    }
}
