/*
 * Watches the lifecycle of every activity through callbacks registered on the injected Application
 * at construction, and keeps a weak reference to the most recently started activity. The
 * initializer lambda is asked for the active campaign at each event and may return null, in which
 * case nothing happens. When the campaign's activity is destroyed without finishing, as on
 * recreation, the campaign is marked paused and closed. The next started activity posts a task to
 * its root view that reattaches a paused campaign to that activity and shows its current page with
 * a new CampaignController.
 */
package feedback.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference
import javax.inject.Inject

internal class CurrentActivityTracker(private val initializer: () -> ActiveCampaign?) {
    private val lifecycleCallbacks = ActivityCallbacks(this)

    @Inject
    lateinit var application: Application

    /**
     * Held weakly so that tracking never keeps a stopped or destroyed activity from being
     * collected.
     */
    var currentActivity: WeakReference<Activity>? = null

    /**
     * Injection must come first: application is lateinit, and reading it before injectContext
     * fills it throws.
     */
    init {
        SdkComponent.sdkComponent.injectContext(this)
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    private class ActivityCallbacks(private val tracker: CurrentActivityTracker) :
        Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // ignored
        }

        override fun onActivityStarted(activity: Activity) {
            val activityReference = WeakReference(activity)
            tracker.currentActivity = activityReference
            activityReference.get()?.run {
                // Posting to the root view defers the reattach until the view's message queue runs
                // it, rather than doing it inside the start callback.
                window?.decorView?.rootView?.post(
                    ActivityReadyTask(
                        activityReference, this@ActivityCallbacks
                    )
                )
            }
        }

        override fun onActivityResumed(activity: Activity) {
            // ignored
        }

        override fun onActivityPaused(activity: Activity) {
            // ignored
        }

        override fun onActivityStopped(activity: Activity) {
            // ignored
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            // ignored
        }

        override fun onActivityDestroyed(activity: Activity) {
            when {
                // Only the activity whose hash matches the campaign's stored hash affects it; a
                // destroy that is not finishing marks the campaign paused so the next start can
                // reopen it.
                !activity.isFinishing ->
                    tracker.initializer()?.run {
                        if (activity.hashCode() == activityHolder.activityHash) {
                            isPaused = true
                            close()
                        }
                    }
                else ->
                    tracker.initializer()?.run {
                        if (activity.hashCode() == activityHolder.activityHash) {
                            close()
                        }
                    }
            }
        }

        private class ActivityReadyTask(
            private val reference: WeakReference<Activity>,
            private val callbacks: ActivityCallbacks
        ) : Runnable {

            override fun run() {
                callbacks.tracker.initializer()?.run {
                    // Only a paused campaign is reopened, so starts of other activities while a
                    // campaign is showing change nothing here.
                    if (isPaused) {
                        isPaused = false
                        activityHolder.run {
                            activityRef = reference
                            // If the activity was already collected, the previous hash is kept.
                            activityHash = reference.get()?.hashCode() ?: activityHash
                        }
                        controller = CampaignController(token).apply {
                            showCurrentPage()
                        }
                    }
                }
            }
        }
    }
}
