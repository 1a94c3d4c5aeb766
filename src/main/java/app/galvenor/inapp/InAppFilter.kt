/*
 * Declares checks that find and drop suppressed in-app messages by id.
 */
package app.galvenor.inapp

import models.InAppMessage

interface InAppFilter {
    fun isSuppressed(inAppIds: HashSet<String>, id: String): Boolean
    fun filterSuppressed(inApps: List<InAppMessage>?): List<InAppMessage>
}
