package feedback.ui

import ru.ixrenia.pub.sdk.UXFbProperties

/** The properties sent with answers, readable as a map. */
internal interface KeyValueSink : UXFbProperties {
    /**
     * The stored properties as key to value, for reading.
     */
    fun entriesView(): Map<String, String>
}
