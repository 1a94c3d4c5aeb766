/*
 * Response to posting visits, carrying a message and a status code.
 */
package ru.ixrenia.sdk.api.network.entities

internal data class PostVisitsResponse(val message: String, val statusCode: Int)
