/*
 * A screenshot file, given as a name and its data, both strings.
 */
package ru.ixrenia.sdk.api.network.entities

data class ScreenshotResult(val fileName: String, val fileData: String)
