package com.zaldalor.mylibrary.util.img

/**
 * url starts as null, so readers must allow for it.
 */
class UpLoadImageDto() {
    var url: String? = null //上传后的地址
}
