/*
 * Rewrites each request that passes through it. It appends channel, device, signature, token and
 * version query parameters. Any query value holding spaces or newlines is trimmed and has its
 * newlines removed. It then adds JSON, language, form and bearer-token headers before passing the
 * request on. The s_sign value is derived from the same s_time sent alongside it.
 */
package com.zaldalor.mylibrary.network

import com.garrotix.mylibrary.base.XAppActivityManager
import com.garrotix.mylibrary.util.pay.MD5EncryptUtils
import com.zaldalor.mylibrary.util.AndroidUtil
import com.zaldalor.mylibrary.util.SystemUtil
import com.zaldalor.mylibrary.util.user.LoginUtil
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ParamsInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        //原始请求
        var request: Request = chain.request()
        val builder = request.url.newBuilder()
            .scheme(request.url.scheme)
            .host(request.url.host)

        // Whole seconds, so 5999 ms since the epoch becomes "5".
        val timeStamp = (System.currentTimeMillis() / 1000).toString()
        builder.build()

        builder.addQueryParameter("app_channel_id", Config.AppChannelId) //应用唯一id
        builder.addQueryParameter("app_shop_name", SystemUtil.getDeviceBrand())
        builder.addQueryParameter("app_device_name", SystemUtil.getSystemModel())

        builder.addQueryParameter("s_time", timeStamp)//当前时间戳(秒)
        builder.addQueryParameter("s_id",Config.AppChannelId)//唯一标识，同APP_CHANNEL_ID    用来获取秘钥
        // MD5 over the id, key and timestamp joined with no separator, then lowercased; with
        // timestamp "5" the input is id + key + "5".
        val s_sign =
            MD5EncryptUtils.md5Encrypt(Config.AppChannelId + Config.MD5 + timeStamp).lowercase()
        builder.addQueryParameter("s_sign", s_sign)//appid+秘钥+时间戳 拼接后取md5（小写）
        builder.addQueryParameter("token", LoginUtil.getToken())

        builder.addQueryParameter("version", AndroidUtil.getVersionName(XAppActivityManager.getInstance().currentActivity()))
        builder.addQueryParameter("app_code", AndroidUtil.getVersionCode(XAppActivityManager.getInstance().currentActivity()).toString())

        val url = builder.build()
        val queryParams = LinkedHashMap<String, String?>()
        // Iterates a built snapshot, so the builder can be edited inside the loop; " a b\n"
        // becomes "a b" with its inner space kept, and the re-added key moves to the end of the
        // query.
        for (key in url.queryParameterNames) {
            val value = url.queryParameter(key)
            //去掉首尾空格及字符串中的 \n
            if (value != null && (value.contains(" ") || value.contains("\n"))) {
                val cleaned = value.trim().replace("\n", "")
                //先删除再添加
                builder.removeAllQueryParameters(key)
                builder.addQueryParameter(key, cleaned)
                queryParams[key] = cleaned
            } else {
                queryParams[key] = value
            }
        }
        // The method and body are kept as they were; only the URL and headers change.
        request = request.newBuilder()
            .method(request.method, request.body)
            .url(builder.build())
            .addHeader("Accept", "application/json")
            .addHeader("Accept-Language", "zh")
            .addHeader("Form-type", "app")
            .addHeader("Authorization", "Bearer " + LoginUtil.getToken())
            .build()

        //处理请求
        val response = chain.proceed(request)
        return response.newBuilder()
            .build()
    }
}
