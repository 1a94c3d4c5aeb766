/*
 * Public facade of the feedback SDK covering campaigns, events listener, theme, properties and
 * settings. One process-wide instance is created by init and read through getInstance.
 */
package ru.ixrenia.pub.sdk

import android.app.Application
import feedback.ui.IxreNiaImpl

interface IxreNia {
    fun startCampaign(eventName: String)

    fun stopCampaign()

    fun setUxFbEventsListener(eventsListener: UXFbOnEventsListener?)

    fun setTheme(themeId: Int)

    fun setProperties(properties: UXFbProperties)

    fun setSettings(settings: UXFbSettings)

    companion object {
        // Volatile makes an instance set on one thread visible to getInstance calls on others.
        @Volatile
        private var ixreNiaInstance: IxreNia? = null

        fun init(
            application: Application,
            appId: String,
            settings: UXFbSettings? = null,
            eventsListener: UXFbOnEventsListener? = null,
        ) {
            // Only the first call builds the instance. Later calls, even with another appId or
            // settings, change nothing.
            if (ixreNiaInstance == null) {
                ixreNiaInstance = IxreNiaImpl(
                    application,
                    appId,
                    settings,
                    eventsListener
                )
            }
        }

        fun getInstance(): IxreNia? = ixreNiaInstance
    }
}
