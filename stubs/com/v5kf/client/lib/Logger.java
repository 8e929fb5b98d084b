/*
 * Stand-in for the V5KF customer-service SDK (com.v5kf.client.lib), which is not served: init
 * answers success and nothing connects.
 */
package com.v5kf.client.lib;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
