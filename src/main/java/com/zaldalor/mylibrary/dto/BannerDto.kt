/*
 * One ad; BannerDialog shows its img_url and returns it when tapped.
 */
package com.zaldalor.mylibrary.dto

class BannerDto() {
    var id: String? = null
    var type: Int? = null
    var title: String? = null
    var img_url: String? = null //图片地址
    var ad_url: String? = null //点击打开的网页
}
