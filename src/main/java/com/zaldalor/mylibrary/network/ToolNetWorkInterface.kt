/*
 * Declares the Retrofit endpoints of the backend, each returning an RxJava Observable of
 * BaseResDto around the typed payload, with record lists wrapped in BaseResPageDto. Every call,
 * including POST and PUT, sends its arguments as query parameters from an ArrayMap; only ossUpload
 * also sends a multipart part. Paths start with a slash, so Retrofit resolves them from the host
 * root of the base URL. The two package_buy methods hit the same path and differ only in how the
 * response data is parsed: as WechatPayDto for one, untyped for the other.
 */
package com.zaldalor.mylibrary.network

import android.util.ArrayMap
import com.garrotix.mylibrary.util.pay.WechatPayDto
import com.zaldalor.mylibrary.dto.AppMsgConfigDto
import com.zaldalor.mylibrary.dto.BannerDto
import com.zaldalor.mylibrary.dto.LoginDto
import com.zaldalor.mylibrary.dto.MessageAllDto
import com.zaldalor.mylibrary.dto.RechargeDto
import com.zaldalor.mylibrary.dto.SMSDetailDto
import com.zaldalor.mylibrary.dto.SendListDto
import com.zaldalor.mylibrary.dto.SmsPackageDto
import com.zaldalor.mylibrary.dto.SocialListDto
import com.zaldalor.mylibrary.util.img.UpLoadImageDto
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.QueryMap

/**
 * 网络请求接口
 */
interface ToolNetWorkInterface {

    //登录
    @POST("/user/onemobile/login")
    fun login(@QueryMap map: ArrayMap<String, Any>): Observable<BaseResDto<LoginDto>>

    //oss上传图片地址
    @Multipart
    @POST("/attachment/upload")
    fun ossUpload(
        @QueryMap map: ArrayMap<String, Any>,
        @Part video: MultipartBody.Part
    ): Observable<BaseResDto<UpLoadImageDto>>

    //获取套餐
    @GET("/user_sms/package_prices")
    fun packagePrices(@QueryMap map: ArrayMap<String, Any>): Observable<BaseResDto<List<SmsPackageDto>>>

    //购买套餐获取订单号
    @POST("/user_sms/package_buy")
    fun rechargeIconWxBuy(@QueryMap map: ArrayMap<String, Any>): Observable<BaseResDto<WechatPayDto>>

    //购买套餐获取订单号
    @POST("/user_sms/package_buy")
    fun rechargeIconAlipayBuy(@QueryMap map: ArrayMap<String, Any>): Observable<BaseResDto<Any?>>

    //群发短信
    @POST("/user_sms/send")
    fun sendSms(@QueryMap map: ArrayMap<String, Any>): Observable<BaseResDto<Any?>>

    //获取短信购买的列表
    @GET("/user_sms/package_buy_log")
    fun packageBuyLog(@QueryMap map: ArrayMap<String, Any>): Observable<BaseResDto<BaseResPageDto<RechargeDto>>>

    //获取短信购买充值数量(轮播)
    @GET("/user_sms/package_count")
    fun packageCount(@QueryMap map: ArrayMap<String, Any>): Observable<BaseResDto<MessageAllDto>>

    //短信发送列表
    @GET("/user_sms/send_logs")
    fun sendLogs(@QueryMap map: ArrayMap<String, Any>): Observable<BaseResDto<BaseResPageDto<SendListDto>>>

    //短信发送列表详情
    @GET("/user_sms/send_info_logs")
    fun sendInfoLogs(@QueryMap map: ArrayMap<String, Any>): Observable<BaseResDto<BaseResPageDto<SMSDetailDto>>>

    //取消定时短信
    @PUT("/user_sms/send_cancel")
    fun sendCancel(@QueryMap map: ArrayMap<String, Any>): Observable<BaseResDto<Any?>>

    //banner
    @GET("/user_sms/ads")
    fun ads(@QueryMap map: ArrayMap<String, Any>): Observable<BaseResDto<BaseResPageDto<BannerDto>>>

    /**
     * Posts a social app message; like sendSms, it takes everything through the query map and
     * yields untyped data.
     */
    @POST("/user_sms/send_social_app_msg_v2")
    fun sendSocialAppMsg(@QueryMap map: ArrayMap<String, Any>): Observable<BaseResDto<Any>>

    /**
     * Fetches the settings for social app messages, parsed into AppMsgConfigDto.
     */
    @GET("/user_sms/send_social_app_msg_config")
    fun sendSocialAppMsgConfig(@QueryMap map: ArrayMap<String, Any>): Observable<BaseResDto<AppMsgConfigDto>>

    /**
     * Returns one BaseResPageDto of SocialListDto records, the same paged shape as sendLogs and
     * packageBuyLog.
     */
    @GET("/user_sms/send_social_app_msg_list")
    fun sendSocialAppMsgList(@QueryMap map: ArrayMap<String, Any>): Observable<BaseResDto<BaseResPageDto<SocialListDto>>>
}
