/*
 * Declares choosing among candidate in-apps, given the last clicked and last shown candidates and
 * their times. One method returns a single id and the other returns a list.
 */
package app.galvenor.inapp

import models.InAppCandidate
import org.joda.time.Instant

interface InAppSelector {
    fun selectInAppId(
        inApps: List<InAppCandidate>,
        lastClickInApp: InAppCandidate,
        lastShowInApp: InAppCandidate,
        lastClickTime: Instant,
        lastShowTime: Instant
    ): String

    fun selectInApps(
        inApps: List<InAppCandidate>,
        lastClickInApp: InAppCandidate,
        lastShowInApp: InAppCandidate,
        lastClickTime: Instant,
        lastShowTime: Instant
    ): List<InAppCandidate>
}
