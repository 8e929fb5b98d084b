/*
 * Stand-in for the Fuiou pay SDK (com.fuiou.pay.sdk), which is not served: a billing service that
 * takes the order and pays nothing; every payment answers unpaid.
 */
package com.fuiou.pay.sdk;

import android.app.Activity;

public final class FUPaySDK {
    /** The answer of every payment: nothing was paid. */
    public static final String CODE_UNPAID = "-1";

    private FUPaySDK() {
    }

    public static void setPayEnvType(EnvType envType) {
    }

    public static void setShowFUResultView(boolean show) {
    }

    /** Nothing pays here: the callback hears at once that the order (its number and amount in fen) was not paid. */
    public static void startPayType(Activity activity, FUPayType payType, FUPayParamModel model, FUPayCallBack callBack) {
        callBack.payResultCallBack(false, "未支付：订单 " + model.orderId + "，" + model.orderAmt + "分", CODE_UNPAID);
    }
}
