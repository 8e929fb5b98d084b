// Stand-in for the WeChat open SDK (served, but its classes fail the JVM's verifier). Billing: no WeChat app is
// here, so nothing is paid: registerApp takes the app id, and sendReq answers false (the request did not reach
// WeChat).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
