package cn.solreren.services;

import android.util.Log;

/**
 * Logcat output tagged with the calling class.
 */
public class LogTools {

    /**
     * The tag is the simple name of cls, without its package.
     */
    public static void debug(Class<?> cls, String msg) {
        Log.d(cls.getSimpleName(), msg);
    }

    public static void info(Class<?> cls, String msg) {
        Log.i(cls.getSimpleName(), msg);
    }
}
