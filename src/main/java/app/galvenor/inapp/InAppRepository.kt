package app.galvenor.inapp

import models.InAppCandidate
import nm.t_2

interface InAppRepository {
    fun getShownInAppIds(): HashSet<String>
    fun setCurrentTarget(target: String)
    /**
     * Returns null when there is no candidate to load.
     */
    suspend fun loadInApps(): InAppCandidate?
    suspend fun loadCachedInApps(): InAppCandidate?
    suspend fun loadInAppsForTargets(
        lastClickTime: t_2,
        lastShowTime: t_2
    ): List<InAppCandidate>?

    suspend fun markInAppShown(shownAt: t_2, inAppId: String)

    /**
     * Saved candidates are keyed by both an event id and a user id.
     */
    suspend fun saveInApps(eventId: String, userId: String, inApps: List<InAppCandidate>)

}
