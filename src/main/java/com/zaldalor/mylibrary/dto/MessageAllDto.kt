package com.zaldalor.mylibrary.dto

class MessageAllDto() {
    var num: Int = 0 //短信余额(条)
}
