/*
 * Response to posting campaign answers; it wraps the returned Answer in data.
 */
package ru.ixrenia.sdk.api.network.entities

internal data class PostCampaignAnswersResponse(val data: Answer)
