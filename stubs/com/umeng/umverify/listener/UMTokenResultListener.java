/*
 * Stand-in for Umeng one-click verify (com.umeng.umverify, not served), a sign-in service: it answers as a phone
 * without the carrier's verify service does. getLoginToken fails (600008, no mobile network) unless a test hands
 * in a token with UMVerifyHelper.setLoginToken; that token is then answered as the carrier's (600000).
 */
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
