/*
 * Request body that sends a campaign's answered pages together with the device's uid and info.
 */
package ru.ixrenia.sdk.api.network.entities

import feedback.ui.ViewHelpers
import model.WrappedValue

internal data class PostCampaignAnswersRequest(
    var uid: String,
    var campaignId: Int,
    var createdAtClient: WrappedValue,
    var pages: Array<PageResult>,
    val info: DeviceInfo,
    var properties: Any? = null
) {
    /**
     * The uid and device info are fetched when this constructor runs; the other fields are copied
     * from the pages result.
     */
    constructor(pagesResult: CampaignPagesResult) : this(
        ViewHelpers.utils.deviceId,
        pagesResult.campaignId,
        pagesResult.createdAtClient,
        pagesResult.pages,
        DeviceInfo.get(),
        pagesResult.properties
    )
}
