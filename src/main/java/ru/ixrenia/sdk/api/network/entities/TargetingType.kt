package ru.ixrenia.sdk.api.network.entities

import dg.c_2

/**
 * There are only two kinds; adding one breaks exhaustive when expressions.
 */
enum class TargetingType {
    @c_2("event")
    EVENT,
    @c_2("trigger")
    TRIGGER
}
