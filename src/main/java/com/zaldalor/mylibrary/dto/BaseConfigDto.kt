/*
 * Wrapper whose data holds a ConfigDto, null when absent.
 */
package com.zaldalor.mylibrary.dto

class BaseConfigDto() {
    var data: ConfigDto? = null
}
