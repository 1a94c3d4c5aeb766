/*
 * Collects four values on a builder and creates the AppComponent with a new SdkModule. Setters
 * chain, and a second call replaces the first value.
 */
package feedback.ui

import android.app.Application

/** Builds the SDK's AppComponent from what IxreNiaImpl hands in; every value is required. */
internal object DaggerAppComponent {
    fun builder(): Builder = Builder()

    class Builder {
        private var app: Application? = null
        private var appId: String? = null
        private var finishListener: CampaignFinishListener? = null
        private var settings: SdkSettings? = null

        fun app(app: Application): Builder = apply { this.app = app }

        fun appId(appId: String): Builder = apply { this.appId = appId }

        fun finishListener(listener: CampaignFinishListener): Builder = apply { finishListener = listener }

        fun settings(settings: SdkSettings): Builder = apply { this.settings = settings }

        // Checks the values in order and throws IllegalStateException naming the first one still
        // missing, so no component is built with a value unset.
        fun build(): AppComponent = AppComponent(
            SdkModule(),
            checkNotNull(app) { "app must be set" },
            checkNotNull(appId) { "appId must be set" },
            checkNotNull(finishListener) { "finishListener must be set" },
            checkNotNull(settings) { "settings must be set" }
        )
    }
}
