/*
 * Stand-in for Umeng one-click verify (com.umeng.umverify, not served), a sign-in service: it answers as a phone
 * without the carrier's verify service does. getLoginToken fails (600008, no mobile network) unless a test hands
 * in a token with UMVerifyHelper.setLoginToken; that token is then answered as the carrier's (600000).
 */
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;

import java.util.UUID;

public class UMVerifyHelper {
    private static UMVerifyHelper instance;
    private static String loginToken;

    private final String verifyId = UUID.randomUUID().toString();
    private UMTokenResultListener listener;

    private UMVerifyHelper() {
    }

    /** One helper for the app; each call gives it the listener of the caller. */
    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) {
            instance = new UMVerifyHelper();
        }
        instance.listener = listener;
        return instance;
    }

    /** A test's own call: the token the carrier gives on the next getLoginToken; null for none. */
    public static void setLoginToken(String token) {
        loginToken = token;
    }

    public void setAuthSDKInfo(String secret) {
    }

    /** No authorization page is shown here, so its layout is not used. */
    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    /** Answers on the main thread, as the SDK does. */
    public void getLoginToken(Context context, int timeout) {
        final UMTokenResultListener l = listener;
        final String token = loginToken;
        // timeout is ignored and the answer is posted at once; the real SDK fails the request once
        // timeout milliseconds pass.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token == null) {
                l.onTokenFailed("{\"code\":\"600008\",\"msg\":\"移动网络未开启\"}");
            } else {
                l.onTokenSuccess("{\"code\":\"600000\",\"msg\":\"获取token成功\",\"token\":\"" + token + "\"}");
            }
        });
    }

    public void quitLoginPage() {
    }

    public String getVerifyId(Context context) {
        return verifyId;
    }
}
