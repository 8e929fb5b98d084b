/*
 * Stand-in for the Fuiou pay SDK (com.fuiou.pay.sdk), which is not served: a billing service that
 * takes the order and pays nothing; every payment answers unpaid.
 */
package com.fuiou.pay.sdk;

/** The order the app hands to the SDK; the amount is in fen. */
public class FUPayParamModel {
    public String mchntCd;
    public String subMchntCd;
    public String orderDate;
    public Long orderAmt;
    public String orderId;
    public String backNotifyUrl;
    public String goodsName;
    public String goodsDetail;
    public String orderTmStart;
    public String orderTmEnd;
    public String userId;
    public String topTitleName;
    public int supportBankCardType;
    public boolean isBankH5PayEnable;
    public boolean isHideQueryDialog;
    public String miniprogramType;
    public String order_token;
}
