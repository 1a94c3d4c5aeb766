/*
 * Collects the OS name, release, model, manufacturer and default locale of the running device,
 * with empty text wherever Build gives null.
 */
package ru.ixrenia.sdk.api.network.entities

import android.os.Build
import java.util.Locale

/**
 * The device facts sent with the answers.
 */
internal data class DeviceInfo(
    val os: String,
    val osVersion: String,
    val model: String,
    val manufacturer: String,
    val locale: String
) {
    companion object {
        /**
         * Reads Build and the default locale afresh on each call; the locale text looks like
         * "en_US".
         */
        fun get() = DeviceInfo(
            "android",
            Build.VERSION.RELEASE ?: "",
            Build.MODEL ?: "",
            Build.MANUFACTURER ?: "",
            Locale.getDefault().toString()
        )
    }
}
