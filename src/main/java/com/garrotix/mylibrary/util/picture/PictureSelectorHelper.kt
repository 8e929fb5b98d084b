/*
 * Opens the PictureSelector gallery over both pictures and videos and hands the chosen media to
 * the caller's listener. Thumbnails inside the picker are drawn by imageEngine, which passes every
 * load to LoadImageUtil.loadImageUrl. Album covers get 4f as the third argument; every other load
 * gets 0f.
 */
package com.garrotix.mylibrary.util.picture

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.garrotix.mylibrary.util.LoadImageUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

object PictureSelectorHelper {
    /**
     * Opens the picker over the phone's pictures and videos: up to maxSelectNum of them, one video
     * at most; the listener gets the chosen ones.
     */
    fun onPictureSelector(activity: Activity, maxSelectNum: Int, listener: OnResultCallbackListener<LocalMedia>) {
        // The builder calls run in order and only forResult opens the picker. imageEngine is set
        // on the builder here, so every thumbnail the picker shows goes through LoadImageUtil.
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofAll())
            .setImageEngine(imageEngine)
            .isWithSelectVideoImage(true)
            .setMaxSelectNum(maxSelectNum)
            .setMaxVideoSelectNum(1)
            .forResult(listener)
    }

    /**
     * The picker's thumbnails, loaded by LoadImageUtil.
     */
    private val imageEngine = object : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            LoadImageUtil.loadImageUrl(imageView, url, 0f)
        }

        // maxWidth and maxHeight are not passed on, so this load is the same as the three-argument
        // overload.
        override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
            LoadImageUtil.loadImageUrl(imageView, url, 0f)
        }

        override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
            LoadImageUtil.loadImageUrl(imageView, url, 4f)
        }

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
            LoadImageUtil.loadImageUrl(imageView, url, 0f)
        }

        // Pausing and resuming do nothing here, so loads keep running however the picker asks for
        // them to be held back.
        override fun pauseRequests(context: Context) {}

        override fun resumeRequests(context: Context) {}
    }
}
