package com.garrotix.mylibrary.util

import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import java.io.FileInputStream
import java.io.InputStream
import java.net.URL

object LoadImageUtil {
    /**
     * Loads the picture at url (http, a content or file uri, or a file path) off the main thread
     * into the view, its corners rounded by radius dp. A picture that cannot be had leaves the view
     * as it is.
     */
    @JvmStatic
    fun loadImageUrl(view: ImageView, url: String, radius: Float) {
        // The tag is set before the thread starts, so a later call on the same view makes this
        // result stale.
        view.tag = url
        val resolver = view.context.contentResolver
        Thread {
            val bitmap = try {
                val input: InputStream? = when {
                    // This also matches https.
                    url.startsWith("http") -> URL(url).openStream()
                    // With no scheme, the text is read as a plain file path.
                    Uri.parse(url).scheme == null -> FileInputStream(url)
                    else -> resolver.openInputStream(Uri.parse(url))
                }
                input?.use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            } ?: return@Thread
            view.post {
                // A row recycled for another picture meanwhile keeps the newer one.
                if (view.tag == url) {
                    view.setImageDrawable(RoundedBitmapDrawableFactory.create(view.resources, bitmap).apply {
                        // The radius is in dp and scaled to pixels, so 8 at density 3 gives 24 px.
                        cornerRadius = radius * view.resources.displayMetrics.density
                    })
                }
            }
        }.start()
    }
}
