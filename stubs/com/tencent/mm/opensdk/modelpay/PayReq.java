/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): the served one cannot run on a JVM. A
 * billing service: no WeChat app is here, so a pay request pays nothing and its result comes back
 * to the app as unpaid (the user did not pay); only a test's own call (StandInWXAPI.payNext) makes
 * one pay.
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
