/*
 * Asks for run-time permissions and reports the outcome to an OnPermissionCallBackListener. Each
 * public method ends in the list overload of requestAnyPermission. That overload answers at once
 * when checkPhonePermission finds every permission granted. Otherwise it registers a one-off
 * launcher on the activity's result registry, launches the system request and rechecks the
 * permissions in the launcher's callback.
 */
package com.garrotix.mylibrary.util

import android.Manifest
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

/**
 * Asks for run-time permissions from an activity: onAgree() when every one is granted (at once,
 * when they already are), onDisAgree() when any is refused.
 */
object PermissionXUtil {
    /**
     * Keeps each registry key distinct: the first request registers under PermissionXUtil#0, the
     * next under PermissionXUtil#1, and so on.
     */
    private var requests = 0

    fun requestAnyPermission(activity: AppCompatActivity, permissions: List<String>, l: OnPermissionCallBackListener) {
        if (checkPhonePermission(permissions, activity)) {
            l.onAgree()
            return
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "PermissionXUtil#" + requests++,
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            // The launcher serves one answer and is unregistered. The outcome comes from
            // rechecking the permissions, not from the result map the contract delivers.
            launcher?.unregister()
            if (checkPhonePermission(permissions, activity)) l.onAgree() else l.onDisAgree()
        }
        launcher.launch(permissions.toTypedArray())
    }

    fun requestAnyPermission(activity: AppCompatActivity, permission: String, l: OnPermissionCallBackListener) {
        requestAnyPermission(activity, listOf(permission), l)
    }

    fun requestRecordPermission(activity: AppCompatActivity, l: OnPermissionCallBackListener) {
        requestAnyPermission(activity, listOf(Manifest.permission.RECORD_AUDIO), l)
    }

    fun requestCameraPermission(activity: AppCompatActivity, l: OnPermissionCallBackListener) {
        requestAnyPermission(activity, listOf(Manifest.permission.CAMERA), l)
    }
}
