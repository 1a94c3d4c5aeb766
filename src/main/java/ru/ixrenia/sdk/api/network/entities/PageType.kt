package ru.ixrenia.sdk.api.network.entities

import dg.c_2

enum class PageType {
    /**
     * The wire values are the strings "1" and "2", not numbers.
     */
    @c_2("1")
    REGULAR,
    @c_2("2")
    LAST
}
