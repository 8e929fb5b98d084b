package com.garrotix.mylibrary.util

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * The receiver, or default when the receiver is null.
 */
fun <T> T?.toDefault(default: T): T = this ?: default

/**
 * Whether every one of the permissions is granted.
 */
fun checkPhonePermission(permissions: List<String>, context: Context): Boolean =
    permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
