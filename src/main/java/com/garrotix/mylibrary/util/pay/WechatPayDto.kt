package com.garrotix.mylibrary.util.pay

import com.google.gson.annotations.SerializedName

/**
 * The server's WeChat pay order: what the WeChat app needs to pay it.
 */
class WechatPayDto {
    var appid: String? = null
    var partnerid: String? = null
    var prepayid: String? = null
    var noncestr: String? = null
    var timestamp: String? = null
    /**
     * The JSON key package is a keyword, so the field takes another name.
     */
    @SerializedName("package")
    var packageValue: String? = null
    var sign: String? = null
}
