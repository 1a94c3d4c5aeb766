/*
 * Request body that records a campaign visit; the secondary constructor fills uid from
 * ViewHelpers.utils.deviceId.
 */
package ru.ixrenia.sdk.api.network.entities

import feedback.ui.ViewHelpers

internal data class PostVisitsRequest(
    var uid: String,
    var campaignId: Int
) {
    constructor(campaignId: Int) : this(
        ViewHelpers.utils.deviceId,
        campaignId
    )
}
