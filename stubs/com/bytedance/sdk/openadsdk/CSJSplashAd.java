/*
 * Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which is not served: it starts, and never
 * serves an ad; loading a splash ad ends in onSplashLoadFail.
 */
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

public interface CSJSplashAd {

    interface SplashAdListener {
        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    void setSplashAdListener(SplashAdListener listener);

    void showSplashView(ViewGroup container);
}
