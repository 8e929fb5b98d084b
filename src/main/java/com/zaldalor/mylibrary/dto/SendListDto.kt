/*
 * One past or pending send, as the sendLogs pages list it.
 */
package com.zaldalor.mylibrary.dto

class SendListDto() {
    var id: String? = null
    var content: String? = null
    var num: Int? = null //收信人数
    var send_time: String? = null
    var create_time: String? = null
    var is_cancel: Int? = null //0已发送 1待发送(可取消) 2已取消
}
