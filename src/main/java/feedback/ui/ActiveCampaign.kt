package feedback.ui

import android.app.Activity
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import javax.inject.Inject
import ru.ixrenia.sdk.api.network.entities.Campaign

/**
 * The campaign on screen: builds its component and controller and reports the start. It closes
 * when its activity is destroyed and, if only paused, reopens on the next one (CurrentActivityTracker).
 */
internal class ActiveCampaign(activity: WeakReference<Activity>, campaign: Campaign) {

    @Inject
    lateinit var disposables: CompositeDisposable

    @Inject
    lateinit var eventsListener: CampaignListener

    @Inject
    lateinit var activityHolder: CurrentActivityHolder

    val token: CampaignComponentApi = SdkComponent.sdkComponent.builder().build(campaign)

    /** Set while the campaign waits for a new activity after a configuration change. */
    var isPaused = false

    var controller: CampaignController

    init {
        // Injection must come first: the lateinit fields below stay unset until it runs.
        token.injectActiveCampaign(this)
        activityHolder.activityRef = activity
        // Built only after the activity holder has its activity, and shows the current page at
        // once.
        controller = CampaignController(token).apply { showCurrentPage() }
        // Reported only after the controller exists and the page is shown.
        eventsListener.onCampaignStarted(campaign)
    }

    /**
     * Cancels the form unless its activity is already destroyed; a cancelled form ends the
     * campaign through the controller.
     */
    fun close() {
        controller.campaignDialogWrapper.onFormClick()
    }

    fun stop() {
        close()
        // A disposed CompositeDisposable also disposes anything added later, so this campaign
        // can't be restarted.
        disposables.dispose()
    }
}
