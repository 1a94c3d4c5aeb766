/*
 * Drives the plugin over its Flutter message channel as the Dart side would, through an engine
 * with the generated plugins registered. Replies to initialize, fetchInfo and show are checked
 * against a store installed by installStore, with or without its review service. A successful
 * reply is a list holding one null; a failing reply has an error name as its first element.
 */
package calratro

import android.app.Activity
import android.content.Intent
import android.os.Looper
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugins.GeneratedPluginRegistrant
import messages.MessagesSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.cysavio.android.installStore
import ru.rustore.sdk.core.presentation.RuStoreCoreDialogWrapperActivity
import ru.vk.store.RequestAppReviewActivity

@RunWith(RobolectricTestRunner::class)
class GalvenorFlutterPluginTest {
    private val app = RuntimeEnvironment.getApplication()
    private val engine = FlutterEngine(app).also { GeneratedPluginRegistrant.registerWith(it) }
    private val success = listOf(null)

    /** Calls [method] as the Flutter side does; the reply, once there, is [] of the returned. */
    private fun send(method: String): () -> List<*>? {
        var reply: List<*>? = null
        engine.dartExecutor.binaryMessenger.send(MessagesSetup.CHANNEL_PREFIX + method, null) {
            reply = StandardMessageCodec.INSTANCE.decodeMessage(it) as List<*>
        }
        // Runs the main looper, so replies posted there arrive before send returns.
        shadowOf(Looper.getMainLooper()).idle()
        // Hands back a reader, not the reply, because show answers only after the review
        // activities finish.
        return { reply }
    }

    @Test
    fun fetchInfoThenShowSucceedWhenTheStoreAnswers() {
        installStore(app, withService = true)
        assertEquals(success, send("initialize")())
        assertEquals(success, send("fetchInfo")())

        val show = send("show")
        // No reply yet: show waits for the result of the review activity.
        assertNull(show())
        // The plugin starts the dialog wrapper, which starts the store's review activity for a
        // result; the test builds both activities itself.
        val wrapper = Robolectric.buildActivity(RuStoreCoreDialogWrapperActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val request = shadowOf(wrapper).nextStartedActivityForResult.intent
        assertEquals("ru.vk.store.RequestAppReview", request.action)
        val review = shadowOf(Robolectric.buildActivity(RequestAppReviewActivity::class.java, Intent(request)).setup().get())
        assertEquals(Activity.RESULT_OK, review.resultCode)
        // Hands the review result back to the wrapper, which lets show reply.
        shadowOf(wrapper).receiveResult(request, review.resultCode, review.resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(success, show())

        // The store readies one review flow per review info it issued.
        assertEquals("IllegalStateException", send("show")()!![0])
    }

    @Test
    fun fetchInfoReportsAMissingStoreOrReviewService() {
        send("initialize")
        // Without the store fetchInfo fails with ReviewUnavailableError, and with the store but no
        // review service it fails with ReviewServiceNotFoundError.
        assertEquals("ReviewUnavailableError", send("fetchInfo")()!![0])
        installStore(app, withService = false)
        assertEquals("ReviewServiceNotFoundError", send("fetchInfo")()!![0])
    }

    @Test
    fun showBeforeASuccessfulFetchInfoFails() {
        send("initialize")
        // With no review info fetched, show replies with a generic error and its two trailing
        // nulls.
        assertEquals(listOf("Error", null, null), send("show")())
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
