/*
 * Stand-in for Umeng share / WeChat login (com.umeng.socialize, not served), a sign-in service: it answers as a
 * phone without WeChat does (error 2008, the app is not installed), unless a test hands in a WeChat user with
 * UMShareAPI.setWeixinUser; that user is then answered as WeChat's profile.
 */
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }
}
