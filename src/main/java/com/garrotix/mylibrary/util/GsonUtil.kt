package com.garrotix.mylibrary.util

import com.google.gson.Gson
import com.google.gson.JsonParseException

object GsonUtil {
    private val gson = Gson()

    /**
     * 对象转成json
     */
    @JvmStatic
    fun GsonString(any: Any?): String = gson.toJson(any)

    /**
     * json转成对象: null when the text is empty or cannot be read as a cls.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> GsonToBean(gsonString: String?, cls: Class<T>): T = try {
        // Gson returns null for null or empty text; only parse failures need the catch.
        gson.fromJson(gsonString, cls)
    } catch (e: JsonParseException) {
        null as T
    }
}
