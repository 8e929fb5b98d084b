package com.zaldalor.mylibrary.util

/**
 * 获取姓氏: the name's first character, "名" for an empty name.
 */
fun getSurname(name: String): String = name.getSurname()
