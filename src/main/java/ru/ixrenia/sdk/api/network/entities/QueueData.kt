/*
 * Pairs a request type with its payload, which may be null.
 */
package ru.ixrenia.sdk.api.network.entities

internal data class QueueData(val requestType: RequestType, var data: Any?)
