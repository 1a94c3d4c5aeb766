/*
 * Callbacks for SDK readiness and for each campaign's start, termination, finish and submitted
 * field values.
 */
package ru.ixrenia.pub.sdk

interface UXFbOnEventsListener {
    fun uxFbOnReady()
    fun uxFbOnStartCampaign(campaignId: Int, eventName: String)
    fun uxFbOnTerminateCampaign(campaignId: Int, eventName: String, terminatedPage: Int, totalPages: Int)
    fun uxFbOnFinishCampaign(campaignId: Int, eventName: String)
    fun uxFbOnFieldsEvent(campaignId: Int, eventName: String, fieldValues: Map<String, Array<String>>)
}
