package ru.ixrenia.sdk.api.network.entities

import dg.c_2

enum class ModeType {
    /**
     * The wire values are "single" and "multi", as given in c_2.
     */
    @c_2("single")
    SINGLE,
    @c_2("multi")
    MULTI
}
