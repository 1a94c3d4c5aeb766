package ru.cysavio.android

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.gson.JsonParser
import feedbackserver.FeedbackServer
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.StandardMessageCodec
import java.io.Closeable
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import push.PushHelper
import pushbackend.PushBackend
import ru.vk.store.ReviewService

/** The id MainActivity inits the SDK with. */
const val APP_ID = "YOUR_IXRENIA_APP_ID"

/**
 * The host's part: the feedback and push backend stand-ins, at the addresses the app's settings
 * name (the feedback one serves its data file's demo campaigns under the app's id), and the store
 * app with its review service.
 */
class StandIns(context: Context) : Closeable {
    /**
     * The port comes from uxfb_api_url, so the app reaches this server unchanged.
     */
    val feedback = FeedbackServer(Uri.parse(context.getString(R.string.uxfb_api_url)).port, appData().toPath())
    /**
     * The port comes from the manifest meta-data the app reads its push backend URL from.
     */
    val push = PushBackend(
        Uri.parse(
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData.getString(PushHelper.BACKEND_URL_SETTING)
        ).port
    )

    init {
        // The store is installed on construction, so the review flow finds its service.
        installStore(context, withService = true)
    }

    override fun close() {
        feedback.stop()
        push.close()
    }
}

/** Makes the store app, and its review service if [withService], known to Android. */
fun installStore(context: Context, withService: Boolean) {
    val packageManager = shadowOf(context.packageManager)
    packageManager.installPackage(PackageInfo().apply { packageName = "ru.vk.store" })
    if (withService) {
        val service = ComponentName("ru.vk.store", ReviewService::class.java.name)
        packageManager.addServiceIfNotPresent(service)
        // The service is found through this action, so the filter must match it.
        packageManager.addIntentFilterForService(service, IntentFilter("ru.vk.store.provider.review.RemoteReviewFlowProvider"))
        val binder = Robolectric.setupService(ReviewService::class.java).onBind(Intent())
        // Binding to the component returns this in-process ReviewService's binder.
        shadowOf(context.applicationContext as Application).setComponentNameAndServiceForBindService(service, binder)
    }
}

private fun appData(): File {
    val stub = File("stubs/feedbackserver")
    val dir = Files.createTempDirectory("feedback").toFile()
    // The images are copied next to the new data file.
    stub.listFiles { file -> file.name.endsWith(".png") }!!.forEach { it.copyTo(File(dir, it.name)) }
    val data = JsonParser.parseString(File(stub, "campaigns.json").readText()).asJsonObject
    // demo-app's campaigns are also listed under APP_ID, the id the app inits the SDK with.
    data.getAsJsonObject("apps").run { add(APP_ID, get("demo-app")) }
    return File(dir, "campaigns.json").apply { writeText(data.toString()) }
}

/** Runs the main looper until [done] holds, failing after [seconds]. */
fun idleUntil(seconds: Int = 10, done: () -> Boolean) {
    val until = System.currentTimeMillis() + seconds * 1000L
    // [done] is checked before the first idle, so a condition that already holds returns at once.
    while (!done()) {
        assertTrue("timed out", System.currentTimeMillis() < until)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }
}

/** Plays the Dart side: the messages the engine's [channel] got (and gets). */
fun dartSide(engine: FlutterEngine, channel: String): List<Any?> {
    val received = mutableListOf<Any?>()
    // The list fills as messages arrive. Messages sent before this handler is set are not in it.
    BasicMessageChannel(engine.dartExecutor.binaryMessenger, channel, StandardMessageCodec.INSTANCE)
        .setMessageHandler { message, _ -> received += message }
    return received
}

/** Delivers a push with [data] to the app's messaging service, as Firebase does. */
fun deliverPush(vararg data: Pair<String, String>) {
    val intent = Intent(FirebaseMessagingService.ACTION_RECEIVE)
    data.forEach { (key, value) -> intent.putExtra(key, value) }
    // Flags are 0 and startId is 1, as for a first start.
    Robolectric.buildService(MessagingService::class.java, intent).create().startCommand(0, 1)
}
