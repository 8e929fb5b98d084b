/*
 * Gates features behind Android runtime permissions: each entry point first checks whether the
 * needed permissions are held and calls DetectionListener.ok() at once if so, otherwise it shows a
 * HintDialog and, on confirm, asks for them through PermissionActivity or PermissionXUtil. Cancel
 * and refusal handlers are empty, so the listener only ever hears about success. The photo
 * permission set depends on SDK level and is built the same way in three places. The mDialog field
 * is state shared only with voice(). Several entry points take the current activity from
 * XAppActivityManager and need it to be an AppCompatActivity, or the cast throws
 * ClassCastException.
 */
package com.zaldalor.mylibrary.util

import android.Manifest
import android.Manifest.permission.READ_CONTACTS
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.garrotix.mylibrary.base.XAppActivityManager
import com.garrotix.mylibrary.util.OnPermissionCallBackListener
import com.garrotix.mylibrary.util.PermissionXUtil
import com.garrotix.mylibrary.util.checkPhonePermission
import com.garrotix.mylibrary.util.picture.PictureSelectorHelper
import com.zaldalor.mylibrary.dialog.HintDialog
import com.zaldalor.mylibrary.permission.PermissionActivity

object PermissionDetectionUtil {
    /**
     * Used only by voice(): while non-null, a repeated voice() call re-shows this same dialog,
     * still bound to the first call's context and listener, instead of building another; either
     * button sets it back to null.
     */
    var mDialog: HintDialog? = null

    fun detection(context: Context, listener: DetectionListener) {
        val permissions: List<String> = getPhotoPermissions()
        // This resolves to the imported (list, context) overload, not this object's
        // checkPhonePermission(context, list), because of the argument order.
        if (checkPhonePermission(permissions, context)) {
            listener.ok()
            return
        }
        HintDialog(context, object : HintDialog.HintListener {
            override fun onOkClick() {
                // A fresh permission list is built here, and the listener is handed to
                // PermissionActivity, so whether ok() fires depends on that activity.
                PermissionActivity.start(context, getPhotoPermissions(), listener)
            }

            // Empty on purpose in effect: cancelling leaves the listener uncalled, so callers get
            // no signal at all.
            override fun onCancelClick() {

            }

        }).show("该功能需要获取手机存储读取权限以及相机权限用于选择图片视频或者拍摄图片视频，是否继续?", "获取", "取消")
    }

    /**
     * Requests the photo permissions with no pre-check and no explanatory dialog; the foreground
     * activity must be an AppCompatActivity.
     */
    fun getPermission(listener: DetectionListener) {
       val activity = XAppActivityManager.getInstance().currentActivity() as AppCompatActivity
        val list = mutableListOf<String>()
        list.add(Manifest.permission.CAMERA)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            list.add(Manifest.permission.READ_MEDIA_IMAGES)
            list.add(Manifest.permission.READ_MEDIA_VIDEO)
        }else{
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        PermissionXUtil.requestAnyPermission(
            activity,
            list,
            object : OnPermissionCallBackListener {
                override fun onAgree() {
                    listener.ok()
                }

                // A refusal is dropped; ok() is simply never called.
                override fun onDisAgree() {
                }
            })

    }

    /**
     * Same request as the no-argument overload, but the caller supplies the activity, so no cast
     * is involved.
     */
    fun getPermission(activity: AppCompatActivity, listener: DetectionListener) {
        val list = mutableListOf<String>()
        list.add(Manifest.permission.CAMERA)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            list.add(Manifest.permission.READ_MEDIA_IMAGES)
            list.add(Manifest.permission.READ_MEDIA_VIDEO)
        }else{
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        PermissionXUtil.requestAnyPermission(
            activity,
            list,
            object : OnPermissionCallBackListener {
                override fun onAgree() {
                    listener.ok()
                }

                override fun onDisAgree() {
                }
            })

    }

    /**
     * 直接选择照片或拍摄照片
     */
    fun selectPhoto(
        activity: Activity,
        maxSelectNum: Int = 1,
        listener: OnResultCallbackListener<LocalMedia>
    ) {
        // The picker opens only from ok(); if the user cancels or refuses, nothing opens and the
        // result listener is never notified.
        detection(activity, object : DetectionListener {
            override fun ok() {
                // 权限通过
                PictureSelectorHelper.onPictureSelector(activity, maxSelectNum, listener)
            }
        })
    }


    /**
     * 获取通讯录权限
     */
    fun getContactPermission(context: Context, listener: DetectionListener) {
        // Both read and write contacts must already be held for the fast path; holding only one
        // still shows the dialog.
        val permissions = arrayListOf<String>(
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_CONTACTS

        )
        if (checkPhonePermission(permissions, context)) {
            listener.ok()
        } else {
            HintDialog(context, object : HintDialog.HintListener {
                override fun onOkClick() {
                    PermissionActivity.start(context, permissions, listener)
                }

                override fun onCancelClick() {
                }


            }).show("将获取您的手机通讯录，通过手机通讯录便于快速的发送短信，需要您授予通讯录的权限", "获取", "取消")
        }
    }

    /**
     * 要录制视频的权限
     */
    private fun getVideoRequiredPermissions(): List<String> {
        // From API 31 (S) BLUETOOTH_CONNECT is added, so on API 31 the list has five entries and
        // on API 30 it has four.
        val list = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayListOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.BLUETOOTH_CONNECT,
            )
        } else {
            arrayListOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
            )
        }
        return list
    }

    /**
     * 录制语音
     */
    private fun getAudioRequiredPermissions(): List<String> {
        // From API 31 the list is RECORD_AUDIO, READ_PHONE_STATE and BLUETOOTH_CONNECT; below that
        // only RECORD_AUDIO.
        val list = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayListOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.BLUETOOTH_CONNECT,
            )
        } else {
            arrayListOf(Manifest.permission.RECORD_AUDIO)
        }
        return list
    }

    fun getPhotoPermissions(): MutableList<String> {
        // A new mutable list is built on every call, so callers may change it without affecting
        // other callers.
        val list = mutableListOf<String>()
        list.add(Manifest.permission.CAMERA)
        // For example, on API 33 this returns [CAMERA, READ_MEDIA_IMAGES, READ_MEDIA_VIDEO]; on
        // API 32 it returns [CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE].
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            list.add(Manifest.permission.READ_MEDIA_IMAGES)
            list.add(Manifest.permission.READ_MEDIA_VIDEO)
        }else{
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        return list

    }

    /**
     * 是否已授予列表中的全部权限
     */
    fun checkPhonePermission(context: Context, list: List<String>): Boolean {
        // Returns at the first missing permission, so with CAMERA granted and READ_MEDIA_IMAGES
        // denied the loop stops at the second entry; an empty list yields true.
        for (s in list) {
            if (context.checkSelfPermission(s) != PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * 录制语音权限
     */
    fun voice(context: Context, listener: DetectionListener) {
        // Only RECORD_AUDIO is checked here, through PackageManager for this package, even though
        // the request below goes through PermissionXUtil.requestRecordPermission.
        val packageManager = context.packageManager
        val flag: Int =
            packageManager.checkPermission(Manifest.permission.RECORD_AUDIO, context.packageName)
        if (flag == PERMISSION_GRANTED) {
            listener.ok()
            return
        }
        // A dialog is built only when none is pending; otherwise the existing one is shown again
        // below.
        if (mDialog == null) {
            mDialog = HintDialog(context, object : HintDialog.HintListener {
                override fun onOkClick() {
                    // Cleared before the request so that a later voice() call builds a new dialog
                    // with its own listener.
                    mDialog = null
                    val activity = XAppActivityManager.getInstance().currentActivity() as AppCompatActivity
                    PermissionXUtil.requestRecordPermission(
                        activity,
                        object : OnPermissionCallBackListener {
                            override fun onAgree() {
                                listener.ok()
                            }

                            override fun onDisAgree() {

                            }

                        })
                }
                override fun onCancelClick() {
                    mDialog = null
                }
            })
        }
        mDialog?.show("该功能需要获取手机录音权限用于录制语音，是否继续?","获取", "取消")
    }

    /**
     * 拍摄照片权限
     */
    fun camera(context: Context, listener: DetectionListener) {
        val packageManager = context.packageManager
        val flag: Int =
            packageManager.checkPermission(Manifest.permission.CAMERA, context.packageName)
        if (flag == PERMISSION_GRANTED) {
            listener.ok()
            return
        }
        // Unlike voice(), a new dialog is built on every call, so repeated calls can stack
        // dialogs.
        HintDialog(context, object : HintDialog.HintListener {
            override fun onOkClick() {
                val activity = XAppActivityManager.getInstance().currentActivity() as AppCompatActivity
                PermissionXUtil.requestCameraPermission(
                    activity,
                    object : OnPermissionCallBackListener {
                        override fun onAgree() {
                            listener.ok()
                        }

                        override fun onDisAgree() {

                        }

                    })
            }
            override fun onCancelClick() {

            }

        }).show("该功能需要获取手机相机权限用于扫码，是否继续?","获取", "取消")

    }


    /**
     * 获取联系人权限
     */
    fun contacts(context: Context, listener: DetectionListener) {
        val packageManager = context.packageManager
        // Only READ_CONTACTS is checked, whereas getContactPermission requires write access too
        // and goes through PermissionActivity.
        val flag: Int =
            packageManager.checkPermission(Manifest.permission.READ_CONTACTS, context.packageName)

        if (flag == PERMISSION_GRANTED) {
            listener.ok()
            return
        }

        HintDialog(context, object : HintDialog.HintListener {
            override fun onOkClick() {
                val activity = XAppActivityManager.getInstance().currentActivity() as AppCompatActivity
                // A single permission string is passed here, not a list as in getPermission.
                PermissionXUtil.requestAnyPermission(
                    activity,
                    READ_CONTACTS,
                    object : OnPermissionCallBackListener {
                        override fun onAgree() {
                            listener.ok()
                        }

                        override fun onDisAgree() {
                        }

                    })
            }
            override fun onCancelClick() {

            }

        }).show("该功能需要获取手机联系人权限用于快速选择通讯录好友，是否继续?", "获取", "取消")
    }

    /**
     * 授予权限回调
     */
    interface DetectionListener {
        /**
         * This is the only callback, so a cancelled dialog or a refused request cannot be told
         * apart from no response.
         */
        fun ok()
    }
}
