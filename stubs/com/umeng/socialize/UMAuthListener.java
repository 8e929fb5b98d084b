/*
 * Stand-in for Umeng share / WeChat login (com.umeng.socialize, not served), a sign-in service: it answers as a
 * phone without WeChat does (error 2008, the app is not installed), unless a test hands in a WeChat user with
 * UMShareAPI.setWeixinUser; that user is then answered as WeChat's profile.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
