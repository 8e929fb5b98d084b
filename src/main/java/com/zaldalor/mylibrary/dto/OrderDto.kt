package com.zaldalor.mylibrary.dto

/**
 * Both fields start as empty strings, so they are never null.
 */
class OrderDto() {
    var order_no: String = ""
    var pay_type: String = ""//支付方式   (支付宝/微信   alipay/wxpay)
}
