/*
 * Returns the receiver, or the given default when it is null.
 */
package com.zaldalor.mylibrary.util

fun <T> T?.toDefault(default: T) = this ?: default
