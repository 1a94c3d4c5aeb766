/*
 * Lists the SDK's log events, each with a format pattern. A pattern's %s slots are filled by
 * position, so callers must pass as many arguments as it has slots.
 */
package feedback.ui

/** What the SDK logs; each pattern takes the arguments its callers pass. */
internal enum class EventType(val pattern: String) {
    /**
     * INIT_SDK and READY have no slots and take no arguments.
     */
    INIT_SDK("SDK initialised"),
    USE_SERVER("Server: %s"),
    USE_CREDENTIALS("Credentials: %s"),
    CAMPAIGNS_LOADED("Campaigns loaded: %s"),
    CAMPAIGN_NAME("Campaign for event %s"),
    READY("SDK ready"),
    CAMPAIGN_STARTING("Starting campaign for event %s"),
    CAMPAIGN_NOT_FOUND("No campaign for event %s"),
    /**
     * Takes three: the event, the global delay and the seconds passed so far.
     */
    CAMPAIGN_GLOBAL_DELAY("Campaign for event %s not started: global delay %s s, %s s passed"),
    CAMPAIGN_START_COUNT("Campaign for event %s starts after %s calls, %s left"),
    CAMPAIGN_ALREADY_START("Campaign for event %s is already waiting for its delayed start"),
    CAMPAIGN_START_WITH_DELAY("Campaign for event %s starts in %s s"),
    CAMPAIGN_IS_STARTED("Campaign for event %s not started: another campaign is active"),
    CAMPAIGN_ERR_START("Delayed campaign start failed: %s"),
    CAMPAIGN_STARTED("Campaign started: %s"),
    CAMPAIGN_FINISH("Campaign finished %s"),
    /**
     * Takes three: the campaign, the pages reached and the page count, giving for example "after 2
     * of 5 pages".
     */
    CAMPAIGN_TERMINATED("Campaign terminated %s after %s of %s pages"),
    EVENT_FIELDS("Campaign %s fields: %s"),
    EVENT_START("Visit posted: %s"),
    EVENT_DONE("Answers posted: %s"),
    EVENT_SCREENSHOT("Screenshot posted: %s"),
    RETRY_COUNT("Request failed, retries left: %s"),
    RETRY_TIME("Next attempt in %s s"),
    DEQUEUE_ON_ERROR("Request dropped after an error")
}
