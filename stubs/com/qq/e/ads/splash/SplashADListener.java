/*
 * Stand-in for the GDT ad SDK (com.qq.e), which is not served: it starts, and never serves an ad; a
 * splash ad ends in onNoAD.
 */
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADLoaded(long expireTimestamp);

    void onADTick(long millisUntilFinished);

    void onNoAD(AdError error);

    void onADDismissed();
}
