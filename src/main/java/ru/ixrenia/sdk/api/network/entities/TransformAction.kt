package ru.ixrenia.sdk.api.network.entities

import dg.c_2

/**
 * Adding a constant requires updating every exhaustive when expression over it.
 */
enum class TransformAction {
    @c_2("show")
    SHOW,

    @c_2("transition")
    TRANSITION
}
