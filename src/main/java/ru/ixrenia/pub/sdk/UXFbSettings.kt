/*
 * Mutable SDK settings covering connection timing and retries, debugging, a dedicated API URL,
 * popup and slide-in blackout styling, field events and a start delay.
 */
package ru.ixrenia.pub.sdk

import feedback.ui.ThemeSettings

interface UXFbSettings {
    var socketTimeout: Int
    var reconnectTimeout: Int
    var reconnectCount: Int

    var debugEnabled: Boolean
    var apiUrlDedicated: String

    var popupUiBlackoutColor: Int
    var popupUiBlackoutOpacity: Int
    var popupUiBlackoutBlur: Int

    var slideInUiBlocked: Boolean
    var slideInUiBlackoutColor: Int
    var slideInUiBlackoutOpacity: Int
    var slideInUiBlackoutBlur: Int
    var fieldsEventEnabled: Boolean

    var startGlobalDelayTimer: Int
    companion object {
        /**
         * A getter, so each read builds a new ThemeSettings that callers can edit freely.
         */
        val default: UXFbSettings get() = ThemeSettings()
    }
}
