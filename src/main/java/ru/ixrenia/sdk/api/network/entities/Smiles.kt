package ru.ixrenia.sdk.api.network.entities

import dg.c_2

/**
 * All five entries are non-null, so each one must be supplied.
 */
data class Smiles(
    @c_2("0")
    val zero: Smile,
    @c_2("1")
    val one: Smile,
    @c_2("2")
    val two: Smile,
    @c_2("3")
    val three: Smile,
    @c_2("4")
    val four: Smile
)
