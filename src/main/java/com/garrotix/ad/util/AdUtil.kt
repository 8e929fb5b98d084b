package com.garrotix.ad.util

import android.content.Context
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * 穿山甲(CSJ)广告: starts the SDK and shows its splash ad in a container.
 */
object AdUtil {
    /**
     * Milliseconds loadSplashAd waits for an ad before giving up.
     */
    private const val AD_TIME_OUT = 3000

    interface InitListener {
        fun success()
        fun fail()
    }

    interface MyAdListener {
        fun loaded()
        fun onError(error: CSJAdError?)
        fun close()
        fun onAdTick(millisUntilFinished: Long)
    }

    fun init(context: Context, appId: String, listener: InitListener) {
        // init must come before start. The listener hears only start's outcome, without its code
        // or message.
        TTAdSdk.init(context, TTAdConfig.Builder().appId(appId).build())
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                listener.success()
            }

            override fun fail(code: Int, msg: String?) {
                listener.fail()
            }
        })
    }

    /**
     * 开屏广告: codeId is the ad slot (the SDK has appId from init), mediaExtra goes with the request,
     * fullScreen asks for an ad the size of the screen rather than of the container. The listener
     * hears loaded, then close when the ad ends, or onError when none can be shown.
     */
    fun showSpreadAd(
        codeId: String,
        appId: String,
        mediaExtra: String,
        container: FrameLayout,
        listener: MyAdListener,
        fullScreen: Boolean
    ) {
        // Without fullScreen, the container must already be laid out, because before layout its
        // width and height are 0.
        val metrics = container.resources.displayMetrics
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setMediaExtra(mediaExtra)
            .setImageAcceptedSize(
                if (fullScreen) metrics.widthPixels else container.width,
                if (fullScreen) metrics.heightPixels else container.height
            )
            .build()
        TTAdSdk.getAdManager().createAdNative(container.context)
            .loadSplashAd(adSlot, object : TTAdNative.CSJSplashAdListener {
                override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
                    // This means loaded only; the ad is shown once it has also rendered.
                    listener.loaded()
                }

                override fun onSplashLoadFail(error: CSJAdError?) {
                    listener.onError(error)
                }

                override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
                    // A render without an ad shows nothing and tells the listener nothing.
                    ad ?: return
                    // The listener is set before the view is shown, so the close of the ad is
                    // heard.
                    ad.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
                        override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
                            listener.close()
                        }
                    })
                    // Clears what the container held, so the ad is its only content.
                    container.removeAllViews()
                    ad.showSplashView(container)
                }

                override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
                    listener.onError(error)
                }
            }, AD_TIME_OUT)
    }
}
