/*
 * Stand-in for the GDT ad SDK (com.qq.e), which is not served: it starts, and never serves an ad; a
 * splash ad ends in onNoAD.
 */
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        noAd();
    }

    public void fetchFullScreenAndShowIn(ViewGroup container) {
        noAd();
    }

    /** No ad is ever filled: the listener hears onNoAD (5004) on the main thread. */
    private void noAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(5004, "no ad for " + posId)));
    }
}
