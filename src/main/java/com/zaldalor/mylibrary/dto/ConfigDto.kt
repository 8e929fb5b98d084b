package com.zaldalor.mylibrary.dto

/**
 * is_show_ad and ad_channel have no defaults, so callers must always pass them.
 */
class ConfigDto(
    var config: Int? = null,
    var is_show_ad: Int, //是否显示广告  1是显示，0是不显示
    var is_hide_vip_config: Int? = null,
    var wx_appid: String? = null, //应用对应的唯一标志
    var wxpay_appid: String? = null,//微信的支付appid
    var ad_channel: Int,//广告渠道：1头条  其他老sdk
)
