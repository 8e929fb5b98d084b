package com.zaldalor.mylibrary.permission

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.garrotix.mylibrary.databinding.ActivityWebViewBinding
import com.zaldalor.mylibrary.R

/**
 * Shows a web page (JavaScript on) under a title bar; the title is the one given, or else the
 * page's own. Links open in the same view; back goes back in the page's history first.
 */
class WebActivity : AppCompatActivity() {

    companion object {
        /**
         * JvmStatic and JvmOverloads let Java call WebActivity.start(context, url) without a
         * title.
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, url: String, title: String = "") {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityWebViewBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view)
        val title = intent.getStringExtra("title") ?: ""
        binding.titleBar.setTitle(title)
        binding.webBrowser.settings.javaScriptEnabled = true
        // With a WebViewClient set, a tapped link loads in this view rather than in another app.
        binding.webBrowser.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                // A title given at start is never replaced; only an empty one gives way to the
                // page's title.
                if (title.isEmpty()) {
                    binding.titleBar.setTitle(view.title ?: "")
                }
            }
        }
        binding.webBrowser.loadUrl(intent.getStringExtra("url") ?: "")
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back steps through the page history first and closes the screen only when there is none
        // left.
        if (binding.webBrowser.canGoBack()) {
            binding.webBrowser.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
