package com.zaldalor.mylibrary.network

/**
 * One page of a list: the items of page `page` (from 1), page_size a page, total in all.
 */
class BaseResPageDto<T> {
    var list: MutableList<T>? = null
    var total: Int = 0
    var page: Int = 1
    var page_size: Int = 20

    /**
     * list, empty when the answer had none.
     */
    val listDto: MutableList<T>
        get() = list ?: mutableListOf()

    /**
     * Whether pages come after this one.
     */
    fun hasMore(): Boolean = page * page_size < total
}
