/*
 * The balances packageCount returns; both counts default to 0.
 */
package com.zaldalor.mylibrary.dto

class MessageAllDto() {
    var num: Int = 0 //短信余额(条)
    var pass_num: Int = 0 //传信余额(条)
}
