/*
 * Collects a page's field results; close is mutable and defaults to zero.
 */
package ru.ixrenia.sdk.api.network.entities

import java.util.Arrays

data class PageResult(
        val pageId: String,
        var close: Int = 0,
        val fields: Array<BaseResult>
) {
    /**
     * Lists the array's elements rather than its reference.
     */
    override fun toString(): String {
        return "PageResult(pageId=$pageId, close=$close, fields=${Arrays.toString(fields)})"
    }

}
