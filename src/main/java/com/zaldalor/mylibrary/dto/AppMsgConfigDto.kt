/*
 * Holds the software a pass message may go through, possibly null.
 */
package com.zaldalor.mylibrary.dto

class AppMsgConfigDto() {
    var software: MutableList<String>? = null //可选的社交软件
}
