package com.zaldalor.mylibrary.dto

/** The call-back server's answer to an order: {"status":1,"msg":"…","datas":{"order_no":…,"pay_type":…}}. */
class BaseOrderDto {
    var status: Int = 0
    var msg: String? = null
    var datas: OrderDto? = null
}
