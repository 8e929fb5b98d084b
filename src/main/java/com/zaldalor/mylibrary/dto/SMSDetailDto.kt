/*
 * One recipient of a send, as sendInfoLogs pages list it.
 */
package com.zaldalor.mylibrary.dto

class SMSDetailDto() {
    var name: String? = null
    var mobile: String? = null
    var content: String? = null
    var status: String? = null //发送状态
    var send_time: String? = null
}
