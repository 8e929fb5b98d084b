package com.zaldalor.mylibrary.network

import android.util.ArrayMap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cn.solreren.services.ApiConfig
import com.garrotix.mylibrary.util.pay.WechatPayDto
import com.zaldalor.mylibrary.dto.AppMsgConfigDto
import com.zaldalor.mylibrary.dto.BannerDto
import com.zaldalor.mylibrary.dto.MessageAllDto
import com.zaldalor.mylibrary.dto.SMSDetailDto
import com.zaldalor.mylibrary.dto.SendListDto
import com.zaldalor.mylibrary.dto.SmsPackageDto
import com.zaldalor.mylibrary.dto.SocialListDto
import com.zaldalor.mylibrary.util.img.UpLoadImageDto
import com.zaldalor.mylibrary.util.user.LoginUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

/**
 * The SMS server's requests (ToolNetWorkInterface, at the app's server address). Each answers on
 * the main thread: a success answer reaches the subscriber; an error answer reaches its error
 * callback with the server's message, and its code goes to ErrorLiveData. A request refused for
 * want of a token (8001, which has the screen log in) is made again once a login succeeds. A
 * request still running when its owner is destroyed is dropped.
 */
object ToolNetWorkApi {
    private const val SUCCESS = 200
    private const val TOKEN_INVALID = 8001
    private val loggedIn = PublishSubject.create<Unit>()

    private val api: ToolNetWorkInterface by lazy {
        Retrofit.Builder()
            .baseUrl(ApiConfig.getServerUrl())
            .client(OkHttpClient.Builder().addInterceptor(ParamsInterceptor()).build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ToolNetWorkInterface::class.java)
    }

    private fun <T> Observable<BaseResDto<T>>.request(owner: LifecycleOwner): Observable<BaseResDto<T>> =
        subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                if (it.code == SUCCESS) {
                    Observable.just(it)
                } else {
                    ErrorLiveData.getInstance().value = it.code
                    if (it.code == TOKEN_INVALID) loggedIn.take(1).flatMap { request(owner) } else Observable.error(Throwable(it.msg))
                }
            }
            .doOnSubscribe { request ->
                owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) request.dispose()
                })
            }

    private fun params(vararg pairs: Pair<String, Any>): ArrayMap<String, Any> =
        ArrayMap<String, Any>().apply { pairs.forEach { put(it.first, it.second) } }

    /**
     * Logs in with the phone number and keeps the token the server gives.
     */
    fun login(owner: LifecycleOwner, username: String) {
        api.login(params("mobile" to username)).request(owner).subscribe({
            LoginUtil.setToken(it.dataDto.token ?: "")
            LoginUtil.setUserId(it.dataDto.user_id ?: "")
            loggedIn.onNext(Unit)
        }, {})
    }

    fun ossUpload(owner: LifecycleOwner, file: File): Observable<BaseResDto<UpLoadImageDto>> {
        val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("application/octet-stream".toMediaTypeOrNull()))
        return api.ossUpload(params(), part).request(owner)
    }

    /**
     * The packages on sale: type 1 SMS, 2 pass messages.
     */
    fun packagePrices(owner: LifecycleOwner, type: Int): Observable<BaseResDto<List<SmsPackageDto>>> =
        api.packagePrices(params("type" to type)).request(owner)

    /**
     * Orders the package, to be paid through WeChat.
     */
    fun rechargeIconWxBuy(owner: LifecycleOwner, id: String): Observable<BaseResDto<WechatPayDto>> =
        api.rechargeIconWxBuy(params("id" to id, "pay_type" to "wxpay")).request(owner)

    /**
     * Orders the package, to be paid through Alipay: data is the order string.
     */
    fun rechargeIconAlipayBuy(owner: LifecycleOwner, id: String): Observable<BaseResDto<Any?>> =
        api.rechargeIconAlipayBuy(params("id" to id, "pay_type" to "alipay")).request(owner)

    /**
     * Sends content to the phones (a JSON list of ContactDto).
     */
    fun sendSms(owner: LifecycleOwner, content: String, phones: String): Observable<BaseResDto<Any?>> =
        api.sendSms(params("content" to content, "phones" to phones)).request(owner)

    /**
     * The balances left (SMS and pass messages).
     */
    fun packageCount(owner: LifecycleOwner): Observable<BaseResDto<MessageAllDto>> =
        api.packageCount(params()).request(owner)

    fun sendLogs(owner: LifecycleOwner, page: Int): Observable<BaseResDto<BaseResPageDto<SendListDto>>> =
        api.sendLogs(params("page" to page)).request(owner)

    /**
     * The recipients of one send.
     */
    fun sendInfoLogs(owner: LifecycleOwner, id: String): Observable<BaseResDto<BaseResPageDto<SMSDetailDto>>> =
        api.sendInfoLogs(params("id" to id)).request(owner)

    /**
     * Cancels a send not made yet.
     */
    fun sendCancel(owner: LifecycleOwner, id: String): Observable<BaseResDto<Any?>> =
        api.sendCancel(params("id" to id)).request(owner)

    fun ads(owner: LifecycleOwner, type: Int): Observable<BaseResDto<BaseResPageDto<BannerDto>>> =
        api.ads(params("type" to type)).request(owner)

    /**
     * Sends a pass message: through the software, to the contact there, at sendTime; video is the
     * address of an uploaded video ("" for none), images a JSON list of uploaded pictures' addresses.
     */
    fun sendSocialAppMsg(
        owner: LifecycleOwner, software: String, contact: String, content: String, sendTime: String, video: String, images: String
    ): Observable<BaseResDto<Any>> =
        api.sendSocialAppMsg(
            params("software" to software, "contact" to contact, "content" to content, "send_time" to sendTime,
                "video" to video, "images" to images)
        ).request(owner)

    /**
     * The software a pass message can go through.
     */
    fun sendSocialAppMsgConfig(owner: LifecycleOwner): Observable<BaseResDto<AppMsgConfigDto>> =
        api.sendSocialAppMsgConfig(params()).request(owner)

    fun sendSocialAppMsgList(owner: LifecycleOwner, page: Int): Observable<BaseResDto<BaseResPageDto<SocialListDto>>> =
        api.sendSocialAppMsgList(params("page" to page)).request(owner)
}
