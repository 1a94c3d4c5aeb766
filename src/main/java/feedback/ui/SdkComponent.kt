package feedback.ui

import android.app.Application
import com.google.gson.Gson
import xyz.ixrenia.gson.FieldResultAdapter
import xyz.ixrenia.gson.LoadImageAdapter

/**
 * The SDK-wide component as its users see it (AppComponent implements it); the shared instance is
 * set once by IxreNiaImpl.
 */
internal interface SdkComponent {
    val app: Application
    val gson: Gson
    val config: SdkSettings

    fun inject(linkData: IxreNiaImpl)
    fun inject(linkData: GlobalTimerHolder)
    fun inject(linkData: FieldResultAdapter)
    fun inject(linkData: LoadImageAdapter)
    fun injectContext(linkData: CurrentActivityTracker)
    fun builder(): CampaignComponentApi.Builder

    companion object {
        /**
         * Reading this before it is set throws UninitializedPropertyAccessException; check
         * isInitialized first.
         */
        lateinit var sdkComponent: SdkComponent

        /**
         * Stays false until IxreNiaImpl sets sdkComponent.
         */
        val isInitialized: Boolean get() = ::sdkComponent.isInitialized
    }
}
