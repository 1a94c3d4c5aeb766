package ru.ixrenia.sdk.api.network.entities

/**
 * One campaign as the server sends it: its targeting decides when it starts, its pages and
 * transforms what the form shows, its design how it looks.
 */
data class Campaign(
    val campaignId: Int,
    val type: CampaignType,
    val targeting: List<Targeting>,
    val pages: List<Page>,
    var design: Design,
    val transforms: List<Transforms>?,
    val autoclose: Int,
    val showCopyright: Boolean?,
    val campaignDelayTimer: Int?
)
