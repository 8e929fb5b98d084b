/*
 * Turns a WechatPayDto from the server into a PayReq and sends it through the WeChat open SDK. The
 * order's app id is registered first.
 */
package com.garrotix.mylibrary.util.pay

import android.content.Context
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WxPayUtil {
    /**
     * Hands the order to the WeChat app, which pays it and tells the app's WXPayEntryActivity.
     */
    @JvmStatic
    fun startWechatPay(context: Context, dto: WechatPayDto) {
        val api = WXAPIFactory.createWXAPI(context, null)
        api.registerApp(dto.appid)
        val req = PayReq()
        req.appId = dto.appid
        req.partnerId = dto.partnerid
        req.prepayId = dto.prepayid
        req.nonceStr = dto.noncestr
        req.timeStamp = dto.timestamp
        // When the order has no package value, or an empty one, the fixed value Sign=WXPay is sent
        // instead.
        req.packageValue = if (dto.packageValue.isNullOrEmpty()) "Sign=WXPay" else dto.packageValue
        req.sign = dto.sign
        api.sendReq(req)
    }
}
