/*
 * Stand-in for Umeng share / WeChat login (com.umeng.socialize, not served), a sign-in service: it answers as a
 * phone without WeChat does (error 2008, the app is not installed), unless a test hands in a WeChat user with
 * UMShareAPI.setWeixinUser; that user is then answered as WeChat's profile.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    /** UMAuthListener's action code of a profile request. */
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI instance = new UMShareAPI();
    private static Map<String, String> weixinUser;

    public static void init(Context context, String appKey) {
    }

    public static UMShareAPI get(Context context) {
        return instance;
    }

    /** A test's own call: the WeChat profile (unionid, openid, name, iconurl) the next login gives; null for none. */
    public static void setWeixinUser(Map<String, String> user) {
        weixinUser = user;
    }

    /** Answers on the main thread, as the SDK does. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> user = weixinUser;
        // onCancel never comes here; with the real SDK, backing out of WeChat's page gives
        // onCancel.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            if (user == null) {
                listener.onError(platform, ACTION_GET_PROFILE, new Throwable("错误码：2008 错误信息：没有安装应用"));
            } else {
                listener.onComplete(platform, ACTION_GET_PROFILE, new HashMap<>(user));
            }
        });
    }
}
