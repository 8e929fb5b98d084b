package com.garrotix.ad.util

import android.content.Context
import android.widget.FrameLayout
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.util.AdError

/**
 * 广点通(GDT)广告: starts the SDK and shows its splash ad in a container.
 */
object GDTAdUtil {

    interface GDTAdListener {
        fun loaded()
        fun onAdTick(millisUntilFinished: Long)
        fun onError(error: AdError?)
        fun close()
    }

    fun init(context: Context, appId: String, listener: AdUtil.InitListener) {
        // initWithoutStart registers the app id; start then starts the SDK and reports the outcome
        // to the listener.
        GDTAdSdk.initWithoutStart(context, appId)
        GDTAdSdk.start(object : GDTAdSdk.OnStartListener {
            override fun onStartSuccess() {
                listener.success()
            }

            override fun onStartFailed(e: Exception?) {
                listener.fail()
            }
        })
    }

    /**
     * 开屏广告: posId is the ad slot; fullScreen fills the screen rather than the container. The
     * listener hears loaded and the countdown ticks, then close when the ad ends, or onError when
     * none can be shown.
     */
    fun showSpreadAd(posId: String, container: FrameLayout, listener: GDTAdListener, fullScreen: Boolean) {
        val splashAD = SplashAD(container.context, posId, object : SplashADListener {
            // The ad's expiry time is not passed on to the listener.
            override fun onADLoaded(expireTimestamp: Long) {
                listener.loaded()
            }

            override fun onADTick(millisUntilFinished: Long) {
                listener.onAdTick(millisUntilFinished)
            }

            override fun onNoAD(error: AdError?) {
                listener.onError(error)
            }

            override fun onADDismissed() {
                listener.close()
            }
        })
        // Each call both fetches and shows the ad, so no separate show step follows.
        if (fullScreen) {
            splashAD.fetchFullScreenAndShowIn(container)
        } else {
            splashAD.fetchAndShowIn(container)
        }
    }
}
