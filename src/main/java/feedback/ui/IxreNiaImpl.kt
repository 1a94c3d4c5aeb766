/*
 * Routes each startCampaign(eventName) call through a chain of gates before startOrSchedule
 * creates the ActiveCampaign: a visible current activity, a loaded campaign for that name, a
 * global cool-down since the last start, a per-event press counter and an optional delay. The
 * first init block builds the DI component only when none exists yet and injects this object. The
 * second init block then runs setUp, which needs those injected fields, so the two blocks must
 * keep their order. Delayed starts are held in delayedCampaigns as Rx disposables whose callbacks
 * re-enter startOrSchedule.
 */
package feedback.ui

import android.app.Activity
import android.app.Application
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.joda.time.DateTime
import ru.ixrenia.pub.sdk.UXFbOnEventsListener
import ru.ixrenia.pub.sdk.UXFbProperties
import ru.ixrenia.pub.sdk.UXFbSettings
import ru.ixrenia.pub.sdk.IxreNia
import ru.ixrenia.sdk.api.network.entities.Campaign
import ru.ixrenia.sdk.api.network.entities.Design
import ru.ixrenia.sdk.api.network.entities.RequestType
import ru.ixrenia.sdk.api.network.entities.TargetingType

/**
 * Public SDK facade: initialises DI, schedules delayed campaign starts and keeps at most one
 * campaign active at a time.
 */
internal class IxreNiaImpl(
    private val application: Application,
    appId: String,
    settings: UXFbSettings?,
    listener: UXFbOnEventsListener?
) : IxreNia {

    /**
     * While this is non-null, startOrSchedule will not create another campaign; it becomes null
     * again through finishListener or stopCampaign.
     */
    private var activeCampaign: ActiveCampaign? = null

    /** Fired once an [ActiveCampaign] has finished or been terminated. */
    private val finishListener: CampaignFinishListener =
        object : CampaignFinishListener {
            override fun onFinish() {
                activeCampaign = null
            }
        }

    /**
     * Property initializers and init blocks run in textual order, so finishListener is already
     * assigned when it is handed to the builder. When the component already exists, the settings
     * and finishListener given here are not passed to a builder.
     */
    init {
        if (!SdkComponent.isInitialized) {
            val settingsHolder = SdkSettings()
            settingsHolder.copyFrom(settings)
            SdkComponent.sdkComponent = DaggerAppComponent.builder()
                .app(application)
                .appId(appId)
                .finishListener(finishListener)
                .settings(settingsHolder)
                .build()
        }
        // Fills the @Inject lateinit fields below. setUp and every other method read them, so
        // nothing may use them before this line.
        SdkComponent.sdkComponent.inject(this)
    }

    @Inject
    lateinit var logEvent: Logger

    @Inject
    lateinit var urlBuilder: UrlBuilder

    @Inject
    lateinit var networkManager: CampaignRequestManager

    @Inject
    lateinit var loadedCampaigns: MutableMap<String, Campaign>

    @Inject
    lateinit var externalListenerHelper: EventsListenerHolder

    @Inject
    lateinit var sdkProperties: KeyValueSink

    @Inject
    lateinit var sdkSettings: SdkSettings

    private var design: Design? = null
    /**
     * The lambda reads activeCampaign each time it is called rather than capturing its value now.
     */
    private val activityHolder = createCurrentActivityTracker { activeCampaign }
    private val globalTimer = createDeferredAction {}

    /** Pending delayed launches per event name, keyed by [IxreNia.startCampaign] eventName. */
    val delayedCampaigns = mutableMapOf<String, Disposable>()

    /** Presses remaining before a given campaign (per [IxreNia.startCampaign] eventName) can start. */
    private val startCounts = mutableMapOf<String, Int>()

    init {
        setUp(appId, listener)
    }

    /**
     * The listener is wrapped in a WeakReference, which on its own does not keep the listener
     * reachable.
     */
    override fun setUxFbEventsListener(listener: UXFbOnEventsListener?) {
        externalListenerHelper.setListener(WeakReference(listener))
    }

    override fun setSettings(settings: UXFbSettings) {
        sdkSettings.copyFrom(settings)
    }

    /**
     * Setting activeCampaign to null here lets the next startOrSchedule create a campaign without
     * waiting for finishListener.
     */
    override fun stopCampaign() {
        activeCampaign?.stop()
        activeCampaign = null
        delayedCampaigns.clearDispose()
    }

    override fun startCampaign(eventName: String) {
        logEvent.logEventWithParams(EventType.CAMPAIGN_STARTING, eventName)

        // With no tracked current activity, or when its root view is not shown, the call returns
        // silently after the CAMPAIGN_STARTING log.
        val currentActivity = activityHolder.currentActivity?.get() ?: return

        if (!currentActivity.window.decorView.rootView.isShown) return

        val currentCampaign = loadedCampaigns[eventName] ?: run {
            logEvent.logEventWithParams(EventType.CAMPAIGN_NOT_FOUND, eventName)
            return
        }

        // A theme set through setTheme overrides the campaign's own design on every start attempt,
        // mutating the campaign object in place.
        design?.let { currentCampaign.design = it }

        // Minimum number of seconds since the last campaign start before this one may start.
        val globalDelay = synchronized(sdkSettings) { sdkSettings.startGlobalDelayTimer.takeIf { it > 0 } }
            ?: currentCampaign.campaignDelayTimer
            ?: 1800
        // The global delay resolves to a positive startGlobalDelayTimer, else campaignDelayTimer,
        // else 1800 seconds. For example, a setting of 0 with no campaign timer gives 1800.
        val currentTimestamp = DateTime.now()
        // Storage is read only while the in-memory lastStartTime is null, and the result is cached
        // there.
        with(globalTimer.lastStartTime ?: globalTimer.sharedPrefApi.getGlobalTimeDelay().also { globalTimer.lastStartTime = it }) {
            // Integer division truncates to whole seconds: a start 1799.9 s ago gives delta 1799,
            // still below an 1800 s delay.
            val delta = (currentTimestamp.millis - millis) / 1000

            val trigger = currentCampaign.targeting.firstOrNull { it.type == TargetingType.TRIGGER }
            // Only a TRIGGER targeting with isMultiVisited false is held back. With no trigger
            // (null) or a multi-visited trigger, the cool-down is skipped.
            if (trigger?.isMultiVisited == false && delta < globalDelay) {
                logEvent.logEventWithParams(
                    EventType.CAMPAIGN_GLOBAL_DELAY, eventName,
                    globalDelay.toString(),
                    delta.toString()
                )
                return
            }
        }

        // Respect the configured press throttle before considering delay/start.
        val targetTrigger = currentCampaign.targeting.firstOrNull { it.type == TargetingType.TRIGGER }
        val configured = targetTrigger?.counts ?: Int.one
        // The counter starts at configured on the first press and drops by one on each press while
        // it is above Int.one, ending the call. Once it has reached Int.one the press falls
        // through, and startOrSchedule resets it to configured.
        if (configured > Int.one) {
            val counter = startCounts[eventName] ?: configured
            if (counter > Int.one) {
                startCounts[eventName] = counter - 1
                logEvent.logEventWithParams(
                    EventType.CAMPAIGN_START_COUNT, eventName,
                    configured.toString(),
                    (counter - 1).toString()
                )
                return
            }
        }

        val delay = targetTrigger?.seconds ?: Int.one
        // Longer delays run as an Rx Single timer observed on the Android main thread, so
        // startOrSchedule runs there. An event name that already has a pending entry is refused
        // with CAMPAIGN_ALREADY_START.
        if (delay > Int.one) {
            if (delayedCampaigns.containsKey(eventName)) {
                logEvent.logEventWithParams(EventType.CAMPAIGN_ALREADY_START, eventName)
                return
            }

            logEvent.logEventWithParams(EventType.CAMPAIGN_START_WITH_DELAY, eventName, delay.toString())

            // The disposable is stored under eventName, which is the key the containsKey check
            // above tests.
            delayedCampaigns[eventName] = Single.just(currentCampaign)
                .delay(delay.toLong(), TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    CampaignStartCallback<Campaign>(configured, currentCampaign, currentActivity, this, eventName),
                    CampaignStartErrorCallback<Throwable>(currentActivity, this, eventName)
                )

            return
        }

        startOrSchedule(eventName, configured, WeakReference(currentActivity), currentCampaign)
    }

    override fun setProperties(properties: UXFbProperties) {
        // Only KeyValueSink instances are copied; other UXFbProperties are ignored. Entries are
        // snapshotted before clear, so passing the same sink as sdkProperties does not wipe them
        // first.
        if (properties is KeyValueSink) {
            val entries = properties.entriesView().toMap()
            sdkProperties.clear()
            entries.forEach { (key, value) -> sdkProperties.add(key, value) }
        }
    }

    override fun setTheme(themeId: Int) {
        // The TypedArray is recycled in finally, after Design has read it, even if the Design
        // constructor throws.
        with(application.obtainStyledAttributes(themeId, R.styleable.UXFBStyle)) {
            try {
                design = Design(this, application)
            } finally {
                this.recycle()
            }
        }
    }

    /**
     * Runs from the second init block after injection. It logs the server URL and credentials,
     * registers the listener and sends GET_CAMPAIGNS.
     */
    private fun setUp(appId: String, listener: UXFbOnEventsListener?) {
        logEvent.logEventWithParams(EventType.INIT_SDK)
        logEvent.logEventWithParams(EventType.USE_SERVER, urlBuilder.build())
        logEvent.logEventWithParams(EventType.USE_CREDENTIALS, "$appId/${ViewHelpers.utils.deviceId}")

        externalListenerHelper.setListener(WeakReference(listener))
        networkManager.sendRequest(RequestType.GET_CAMPAIGNS)
    }

    /**
     * Called both directly from startCampaign and from CampaignStartCallback once a delay elapses.
     */
    fun startOrSchedule(
        eventName: String,
        configured: Int,
        currentActivity: WeakReference<Activity>,
        currentCampaign: Campaign
    ) {
        delayedCampaigns.clearDispose()
        // Resetting the counter to configured means the next start of this event needs the full
        // number of presses again.
        startCounts[eventName] = configured

        // This checks the first targeting entry, not the TRIGGER entry used above. An empty
        // targeting list also records the time, because null != true.
        if (currentCampaign.targeting.firstOrNull()?.isMultiVisited != true) {
            globalTimer.lastStartTime = DateTime.now().also {
                globalTimer.sharedPrefApi.putGlobalTimeDelay(it)
            }
        }

        // When a campaign is already active, the new one is not queued: only CAMPAIGN_IS_STARTED
        // is logged, although the counter and timer above have already been reset.
        if (activeCampaign == null) {
            activeCampaign = ActiveCampaign(currentActivity, currentCampaign)
        } else {
            logEvent.logEventWithParams(EventType.CAMPAIGN_IS_STARTED, eventName)
        }
    }
}
