package ru.ixrenia.sdk.api.network.entities

import dg.c_2

enum class FieldType {
    /**
     * Each constant maps to the lowercase string given in c_2; renaming a constant is harmless,
     * but changing that string breaks matching.
     */
    @c_2("header")
    HEADER,
    @c_2("text")
    TEXT,
    @c_2("comment")
    COMMENT,
    @c_2("smiles")
    SMILES,
    @c_2("email")
    EMAIL,
    @c_2("image")
    IMAGE,
    @c_2("radiobuttons")
    RADIO_BUTTONS,
    @c_2("checkboxes")
    CHECK_BOXES,
    @c_2("nps")
    NPS,
    @c_2("screenshot")
    SCREENSHOT,
    @c_2("rating")
    RATING

}
