package com.zaldalor.mylibrary.permission

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.zaldalor.mylibrary.R
import com.zaldalor.mylibrary.databinding.ActivityPermissionBinding
import com.zaldalor.mylibrary.util.PermissionDetectionUtil

/**
 * Asks for the permissions it is started with, tells the listener ok() only when all are granted,
 * and closes.
 */
class PermissionActivity : AppCompatActivity() {

    companion object {
        private const val REQUEST = 1001

        /** The listener of the request in progress (a listener cannot travel in an Intent). */
        private var mListener: PermissionDetectionUtil.DetectionListener? = null

        fun start(context: Context, permissions: List<String>, listener: PermissionDetectionUtil.DetectionListener) {
            // The listener is kept in a static field because it cannot go in the Intent. A later
            // start() replaces it, so only the newest request is answered.
            mListener = listener
            val intent = Intent(context, PermissionActivity::class.java)
            intent.putStringArrayListExtra("permissions", ArrayList(permissions))
            // An activity started from a context that is not an activity needs
            // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ActivityPermissionBinding>(this, R.layout.activity_permission)
        // Asks only on first creation. After a recreation the request is already showing, and
        // asking again would show it twice.
        if (savedInstanceState == null) {
            val permissions = intent.getStringArrayListExtra("permissions") ?: arrayListOf()
            requestPermissions(permissions.toTypedArray(), REQUEST)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val listener = mListener
        // Cleared before calling so the static field does not hold the listener, or its screen,
        // after this answer.
        mListener = null
        // An empty result, from an interrupted request, counts as not granted.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            listener?.ok()
        }
        finish()
    }
}
