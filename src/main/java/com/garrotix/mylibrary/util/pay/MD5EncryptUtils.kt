package com.garrotix.mylibrary.util.pay

import java.security.MessageDigest

/**
 * %02x pads each byte to two digits: 0x0a gives "0a", not "a".
 */
object MD5EncryptUtils {
    /**
     * The MD5 of the text's UTF-8 bytes, as 32 hex digits.
     */
    @JvmStatic
    fun md5Encrypt(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
