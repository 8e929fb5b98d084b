/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): the served one cannot run on a JVM. A
 * billing service: no WeChat app is here, so a pay request pays nothing and its result comes back
 * to the app as unpaid (the user did not pay); only a test's own call (StandInWXAPI.payNext) makes
 * one pay.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    /** Reads a result that WeChat handed to the app's entry screen and gives it to the handler. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
