/*
 * Declares storage for in-app candidates. It can load them fresh, from cache, or by the last click
 * and show times. It also records shown ids with a time, sets a current target, and saves lists
 * under an event and user id.
 */
package app.galvenor.inapp

import models.InAppCandidate
import org.joda.time.Instant

interface InAppRepository {
    fun getShownInAppIds(): HashSet<String>
    fun setCurrentTarget(target: String)
    suspend fun loadInApps(): InAppCandidate?
    suspend fun loadCachedInApps(): InAppCandidate?
    suspend fun loadInAppsForTargets(
        lastClickTime: Instant,
        lastShowTime: Instant
    ): List<InAppCandidate>?

    suspend fun markInAppShown(shownAt: Instant, inAppId: String)

    suspend fun saveInApps(eventId: String, userId: String, inApps: List<InAppCandidate>)

}
