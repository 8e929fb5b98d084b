/*
 * One recharge order: package, price, count, kind, payment channel, status and creation time;
 * every field nullable.
 */
package com.zaldalor.mylibrary.dto

class RechargeDto() {
    var order_no: String? = null
    var name: String? = null
    var price: String? = null
    var num: Int? = null
    var type: Int? = null //1短信 2传信
    var pay_type: String? = null //alipay/wxpay
    var status: Int? = null //0未支付 1已支付
    var create_time: String? = null
}
