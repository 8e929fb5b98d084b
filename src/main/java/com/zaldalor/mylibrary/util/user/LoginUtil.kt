/*
 * Persists the session token, user id and JSON-serialized user profile as strings in the SPUtil
 * store, and reports login state from whether a non-empty token is stored.
 */
package com.zaldalor.mylibrary.util.user

import com.garrotix.mylibrary.util.GsonUtil
import com.zaldalor.mylibrary.dto.MessageAllDto

object LoginUtil {
    private const val Name = "LoginUtil"
    private const val User_INFO = "User_INFO"
    private const val User_ID = "User_ID"

    @JvmStatic
    fun setToken(token:String){
        SPUtil.getInstance().putString(Name,token)
    }
    fun getToken(): String {
        return SPUtil.getInstance()
            .getString(Name, "")
    }

    fun setUserId(userId: String){
        SPUtil.getInstance().putString(User_ID,userId)
    }


    fun isLogin():Boolean{
        // A missing token reads as the empty default, so this returns false.
        return getToken().isNotEmpty()
    }

    fun setUserInfo(userInfo: MessageAllDto){
        SPUtil.getInstance().putString(User_INFO,GsonUtil.GsonString(userInfo))
    }
    fun getUserInfo(): MessageAllDto {
        // If no profile was saved, the empty JSON object "{}" is parsed instead.
        return GsonUtil.GsonToBean(SPUtil.getInstance().getString(User_INFO,"{}"), MessageAllDto::class.java)
    }
}
