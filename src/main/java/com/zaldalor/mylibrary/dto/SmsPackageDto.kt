package com.zaldalor.mylibrary.dto

class SmsPackageDto() {
    var id: String? = null
    var type: Int? = null //1短信 2传信
    var name: String? = null
    var price: String? = null //元
    var num: Int? = null //条数
    var validity_day: Int? = null //有效期(天)
}
