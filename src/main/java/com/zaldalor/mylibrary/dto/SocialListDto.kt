/*
 * One pass message as sendSocialAppMsgList lists it: software, contact, content, video, image
 * addresses, times.
 */
package com.zaldalor.mylibrary.dto

class SocialListDto() {
    var id: String? = null
    var software: String? = null
    var contact: String? = null
    var content: String? = null
    var video: String? = null
    var images: MutableList<String>? = null
    var send_time: String? = null
    var create_time: String? = null
}
