/*
 * Stand-in for Umeng analytics (com.umeng.commonsdk), whose served package cannot run on a JVM: it
 * accepts the calls and sends no statistics.
 */
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setProcessEvent(boolean enable) {
    }
}
