/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): the served one cannot run on a JVM. A
 * billing service: no WeChat app is here, so a pay request pays nothing and its result comes back
 * to the app as unpaid (the user did not pay); only a test's own call (StandInWXAPI.payNext) makes
 * one pay.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * A pay request comes back, as from WeChat, to the app's screen {package}.wxapi.WXPayEntryActivity,
 * started with the result in its Intent; handleIntent there reads it.
 */
public class StandInWXAPI implements IWXAPI {
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_ERR_STR = "_wxapi_baseresp_errstr";
    private static boolean payNext;

    private final Context context;

    StandInWXAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Test hook: the next pay request is paid. */
    public static void payNext() {
        payNext = true;
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (!(req instanceof PayReq)) {
            return false;
        }
        boolean paid = payNext;
        payNext = false;
        String pkg = context.getPackageName();
        Intent result = new Intent()
                .setComponent(new ComponentName(pkg, pkg + ".wxapi.WXPayEntryActivity"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_ERR_CODE, paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL)
                .putExtra(EXTRA_ERR_STR, paid ? null : "未支付");
        context.startActivity(result);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
            return false;
        }
        PayResp resp = new PayResp();
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
        resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
        handler.onResp(resp);
        return true;
    }
}
