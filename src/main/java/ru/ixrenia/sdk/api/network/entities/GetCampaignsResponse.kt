/*
 * Wraps a list of Campaign objects under one data property.
 */
package ru.ixrenia.sdk.api.network.entities

data class GetCampaignsResponse(
        val data: List<Campaign>
)
