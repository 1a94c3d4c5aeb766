package ru.ixrenia.sdk.api.network.entities

import dg.c_2

/**
 * PAGE is the only constant, so every Targeting mode is PAGE.
 */
enum class TriggerMode {
    @c_2("page")
    PAGE
}
