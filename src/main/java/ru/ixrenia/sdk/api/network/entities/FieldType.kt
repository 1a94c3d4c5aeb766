package ru.ixrenia.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

enum class FieldType {
    /**
     * Each constant maps to the lowercase string given in SerializedName; renaming a constant is harmless,
     * but changing that string breaks matching.
     */
    @SerializedName("header")
    HEADER,
    @SerializedName("text")
    TEXT,
    @SerializedName("comment")
    COMMENT,
    @SerializedName("smiles")
    SMILES,
    @SerializedName("email")
    EMAIL,
    @SerializedName("image")
    IMAGE,
    @SerializedName("radiobuttons")
    RADIO_BUTTONS,
    @SerializedName("checkboxes")
    CHECK_BOXES,
    @SerializedName("nps")
    NPS,
    @SerializedName("screenshot")
    SCREENSHOT,
    @SerializedName("rating")
    RATING

}
