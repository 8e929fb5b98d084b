package cn.solreren.services;

import android.util.Log;

/**
 * Logcat output of the Fuiou payment requests.
 */
public class FyLogUtils {
    /**
     * All lines share one tag, so a single logcat filter shows them.
     */
    private static final String TAG = "FyLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
