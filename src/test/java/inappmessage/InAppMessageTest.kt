/*
 * Checks the in-app message helpers under Robolectric: copying text to the clipboard, opening URLs
 * and deep links only when the shadow package manager knows an activity that accepts them, and the
 * order in which a dismiss wrapper runs its extra step. addViewActivity registers a VIEW activity
 * for a scheme, which is what turns the later openUrl and handleDeepLink calls from false to true.
 */
package inappmessage

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import interactor.CallbackInteractor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InAppMessageTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The handler gets the application context, so the activities it starts are recorded by that
     * context's shadow.
     */
    private val handler = DefaultUrlHandler(CallbackInteractor(), context)

    private fun addViewActivity(component: ComponentName, scheme: String, exported: Boolean) {
        val packageManager = shadowOf(context.packageManager)
        // The exported flag is set from the argument; the deep-link test registers a non-exported
        // activity inside this package.
        packageManager.addActivityIfNotPresent(component).exported = exported
        packageManager.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme(scheme)
        })
    }

    @Test
    fun copiesTextToTheClipboard() {
        ClipboardCopier(context).copy("PROMO-42")
        val clip = context.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("PROMO-42", clip.getItemAt(0).text)
    }

    @Test
    fun opensUrlOnlyWhenAnAppHandlesIt() {
        // Before any activity is registered, nothing resolves the VIEW intent, so openUrl reports
        // false and starts nothing.
        assertFalse(handler.openUrl("https://example.com/offer"))
        addViewActivity(ComponentName("com.browser", "com.browser.Browser"), "https", true)
        // Text without an https scheme finds no handler, even with the browser now registered.
        assertFalse(handler.openUrl("not a url"))
        assertTrue(handler.openUrl("https://example.com/offer"))
        assertEquals("https://example.com/offer", shadowOf(context).nextStartedActivity.dataString)
        // Only one activity was started across the three calls, the one from the successful open.
        assertNull(shadowOf(context).nextStartedActivity)
    }

    @Test
    fun deepLinkToNonExportedActivityIsPinnedToThisPackage() {
        assertFalse(handler.handleDeepLink("cysavio://offer/1"))
        addViewActivity(ComponentName(context.packageName, "${context.packageName}.OfferActivity"), "cysavio", false)
        assertTrue(handler.handleDeepLink("cysavio://offer/1"))
        // The started intent carries this app's package, so it can only resolve to this app's own
        // activity.
        assertEquals(context.packageName, shadowOf(context).nextStartedActivity.`package`)
    }

    @Test
    fun dismissedMessageRunsItsAfterDismissStepAfterTheCallback() {
        val calls = mutableListOf<String>()
        val callback = DismissingCallback(object : InAppCallback {
            override fun onAction(id: String, redirectUrl: String, payload: String) {
                calls += "action $id $payload"
            }

            override fun onDismiss(id: String) {
                calls += "dismiss $id"
            }
        }) { calls += "after" }
        callback.onAction("m1", "https://example.com", "p")
        callback.onDismiss("m1")
        // The wrapped callback's calls come first, and the trailing lambda runs only after
        // onDismiss, never after onAction.
        assertEquals(listOf("action m1 p", "dismiss m1", "after"), calls)
    }
}
