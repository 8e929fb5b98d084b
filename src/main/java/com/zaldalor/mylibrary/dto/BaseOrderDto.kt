package com.zaldalor.mylibrary.dto

/**
 * The call-back server's answer to an order: status 1 is success, msg says why not, datas is the order.
 */
class BaseOrderDto() {
    var status: Int = 0
    var msg: String? = null
    var datas: OrderDto? = null
}
