package com.zaldalor.mylibrary.util

import android.content.Context

/**
 * The hint dialog, under the name the app's Java screens use.
 */
class HintDialog(context: Context, listener: com.zaldalor.mylibrary.dialog.HintDialog.HintListener) :
    com.zaldalor.mylibrary.dialog.HintDialog(context, listener)
