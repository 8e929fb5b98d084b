/*
 * Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which is not served: it starts, and never
 * serves an ad; loading a splash ad ends in onSplashLoadFail.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
