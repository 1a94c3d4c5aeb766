package ru.ixrenia.sdk.api.network.entities

import serialization.SerialKey

/**
 * Maps the enabled key; only the on or off flag is kept.
 */
internal data class Progress(@SerialKey("enabled") val enabled: Boolean)
