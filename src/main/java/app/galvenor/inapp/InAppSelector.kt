package app.galvenor.inapp

import models.InAppCandidate
import nm.t_2

interface InAppSelector {
    /**
     * Takes the last clicked and last shown candidates with their times, and returns a single id.
     */
    fun selectInAppId(
        inApps: List<InAppCandidate>,
        lastClickInApp: InAppCandidate,
        lastShowInApp: InAppCandidate,
        lastClickTime: t_2,
        lastShowTime: t_2
    ): String

    /**
     * Same inputs as selectInAppId, but returns a list of candidates.
     */
    fun selectInApps(
        inApps: List<InAppCandidate>,
        lastClickInApp: InAppCandidate,
        lastShowInApp: InAppCandidate,
        lastClickTime: t_2,
        lastShowTime: t_2
    ): List<InAppCandidate>
}
