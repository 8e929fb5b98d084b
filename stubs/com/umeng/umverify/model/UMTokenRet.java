/*
 * Stand-in for Umeng one-click verify (com.umeng.umverify, not served), a sign-in service: it answers as a phone
 * without the carrier's verify service does. getLoginToken fails (600008, no mobile network) unless a test hands
 * in a token with UMVerifyHelper.setLoginToken; that token is then answered as the carrier's (600000).
 */
package com.umeng.umverify.model;

import com.google.gson.Gson;

/** The JSON of a token answer: {"code":..,"msg":..,"token":..}. */
public class UMTokenRet {
    private String code;
    private String msg;
    private String token;

    public static UMTokenRet fromJson(String json) {
        return new Gson().fromJson(json, UMTokenRet.class);
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
