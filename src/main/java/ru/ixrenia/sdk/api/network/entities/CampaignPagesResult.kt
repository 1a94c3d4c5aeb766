package ru.ixrenia.sdk.api.network.entities

import model.WrappedValue
import org.joda.time.DateTime

/**
 * The answers of one campaign run, page by page, with the screenshots taken during it (sent on
 * their own, so they are not part of the stored answers).
 */
class CampaignPagesResult(val campaignId: Int = 0) {
    /**
     * The time is stamped when this result is created, not when it is sent.
     */
    var createdAtClient: WrappedValue = WrappedValue(DateTime.now().toString())
    var pages: Array<PageResult> = arrayOf()
    var properties: Any? = null
    /**
     * Transient keeps Gson from writing screenshots into the answers.
     */
    @Transient
    val screenshots: MutableList<ScreenshotResult> = mutableListOf()

    fun append(result: PageResult) {
        // Each append copies the array with one more element.
        pages += result
    }
}
