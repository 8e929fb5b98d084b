/*
 * One recipient; sendSms takes a JSON list of these.
 */
package com.zaldalor.mylibrary.dto

class ContactDto(
    var name: String? = null,
    var mobile: String? = null,
)
