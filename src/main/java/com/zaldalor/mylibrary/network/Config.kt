/*
 * Holds the channel id and key that ParamsInterceptor sends and signs with.
 */
package com.zaldalor.mylibrary.network

object Config {
    const val AppChannelId = "20" //应用唯一id

    const val MD5 = "YOUR_MD5_SECRET" //同上对应的秘钥
}
