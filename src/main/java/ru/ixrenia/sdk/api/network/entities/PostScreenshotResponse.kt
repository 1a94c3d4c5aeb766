/*
 * Response to posting a screenshot, holding only a status string.
 */
package ru.ixrenia.sdk.api.network.entities

internal data class PostScreenshotResponse(val status: String)
