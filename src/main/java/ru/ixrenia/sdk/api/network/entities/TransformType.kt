package ru.ixrenia.sdk.api.network.entities

import dg.c_2

/**
 * There are three rule kinds, and exhaustive when expressions must cover each.
 */
enum class TransformType {
    @c_2("equal")
    EQUAL,
    @c_2("filled")
    FILLED,
    @c_2("unfilled")
    UNFILLED
}
