package com.zaldalor.mylibrary.network

/**
 * The SMS server's answer: code 200 is success, any other code an error that msg tells of; data is
 * what was asked for.
 */
class BaseResDto<T> {
    var code: Int = 0
    var msg: String? = null
    var data: T? = null

    /**
     * data, for a success answer (which carries it).
     */
    @Suppress("UNCHECKED_CAST")
    val dataDto: T
        get() = data as T
}
