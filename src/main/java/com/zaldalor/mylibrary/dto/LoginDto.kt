/*
 * The login answer; login() stores token and user_id, null becoming empty.
 */
package com.zaldalor.mylibrary.dto

class LoginDto() {
    var token: String? = null
    var user_id: String? = null
}
