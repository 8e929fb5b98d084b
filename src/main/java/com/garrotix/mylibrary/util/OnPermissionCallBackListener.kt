package com.garrotix.mylibrary.util

/**
 * The answer to a run-time permission request: onAgree() when every permission asked for is
 * granted, onDisAgree() otherwise.
 */
interface OnPermissionCallBackListener {
    /**
     * Called when every permission asked for is granted.
     */
    fun onAgree()
    /**
     * Also the answer when the dialog is dismissed with nothing granted.
     */
    fun onDisAgree()
}
