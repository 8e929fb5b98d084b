package com.zaldalor.mylibrary.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import com.zaldalor.mylibrary.dto.ContactDto

object ContactUtil {
    /**
     * Reads the phone's contacts (one entry a phone number, in name order) off the main thread and
     * hands them to the listener on the main thread.
     */
    fun getContactList(context: Context, listener: ContactsListener) {
        // Takes the application context so the worker thread holds no activity.
        val resolver = context.applicationContext.contentResolver
        Thread {
            val list = mutableListOf<ContactDto>()
            resolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER),
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
            )?.use {
                while (it.moveToNext()) {
                    // Numbers are kept as digits only (no spaces or dashes), as they are sent.
                    list.add(ContactDto(it.getString(0), it.getString(1)?.replace(Regex("[\\s-]"), "")))
                }
            }
            // Posted to the main looper so the listener may touch views. A null cursor gives an
            // empty list.
            Handler(Looper.getMainLooper()).post { listener.contact(list) }
        }.start()
    }

    interface ContactsListener {
        fun contact(list: MutableList<ContactDto>)
    }
}
