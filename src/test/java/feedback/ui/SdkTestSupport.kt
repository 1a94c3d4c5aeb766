package feedback.ui

import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.lang.reflect.Modifier
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import ru.ixrenia.pub.sdk.IxreNia
import ru.ixrenia.pub.sdk.UXFbOnEventsListener
import ru.ixrenia.pub.sdk.UXFbSettings

// Shared by the SDK tests: a fresh SDK per test, data for the feedback server stand-in, waits.

const val STUB_DATA = "stubs/feedbackserver/campaigns.json"

/** Forgets the SDK built by an earlier test (it lives in statics, as once per process). */
fun resetSdk() {
    for ((owner, name) in listOf(IxreNia::class.java to "ixreNiaInstance", SdkComponent::class.java to "sdkComponent")) {
        // The field sits either on the class itself or on a nested class such as its Companion.
        val field = (listOf(owner) + owner.declaredClasses).firstNotNullOf { c ->
            c.declaredFields.firstOrNull { it.name == name }
        }
        field.isAccessible = true
        // A static field takes a null receiver. Otherwise the Companion object holds it.
        field.set(if (Modifier.isStatic(field.modifiers)) null else owner.getField("Companion").get(null), null)
    }
}

/** Silences the SDK of a finished test, whose request poller keeps running. */
fun quietSdk() {
    // This does nothing when no test has called init.
    IxreNia.getInstance()?.setSettings(UXFbSettings.default)
}

/**
 * The test values are a 1 s wait between retries, one retry, and logging on.
 */
fun sdkSettings(url: String): UXFbSettings = UXFbSettings.default.apply {
    apiUrlDedicated = url
    debugEnabled = true
    reconnectTimeout = 1
    reconnectCount = 1
}

/**
 * Only the SDK's own tag is read, with one message per line.
 */
fun sdkLogs(): List<String> = ShadowLog.getLogsForTag(Logger.LOG_TAG).map { it.msg }

/** Runs the main looper until [done] holds (Volley and the SDK's timers run on real threads). */
fun waitFor(timeoutMs: Long = 15000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Idling runs callbacks that the SDK's threads posted to the main looper before [done] is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        // The failure message carries the SDK log to show how far it got.
        check(System.currentTimeMillis() < end) { "timed out; SDK log: ${sdkLogs()}" }
        Thread.sleep(20)
    }
}

/** Lets [ms] pass while the main looper runs. */
fun pass(ms: Long) {
    val end = System.currentTimeMillis() + ms
    // The timeout is 1 s longer than [ms], so the wait itself never fails first.
    waitFor(ms + 1000) { System.currentTimeMillis() >= end }
}

/**
 * The stand-in's data file with demo-app holding copies of its first campaign, one per trigger:
 * event name, id and the targeting values to change.
 */
fun dataFile(dir: File, vararg campaigns: Triple<String, Int, Map<String, Any>>): File {
    val root = JsonParser.parseString(File(STUB_DATA).readText()).asJsonObject
    val app = root.getAsJsonObject("apps").getAsJsonArray("demo-app")
    val base = app[0].asJsonObject
    // The app's campaigns are emptied. The first one survives as [base] for copying.
    while (app.size() > 0) app.remove(0)
    for ((event, id, changes) in campaigns) {
        // Each copy is deep, so one campaign's changes never reach [base] or the other copies.
        val campaign: JsonObject = base.deepCopy()
        campaign.addProperty("campaignId", id)
        val targeting = campaign.getAsJsonArray("targeting")[0].asJsonObject
        // The first targeting entry's value is the event that starts the campaign.
        targeting.addProperty("value", event)
        changes.forEach { (key, value) ->
            val target = if (key == "campaignDelayTimer") campaign else targeting
            // Values other than Boolean must be Numbers, or the cast throws.
            if (value is Boolean) target.addProperty(key, value) else target.addProperty(key, value as Number)
        }
        app.add(campaign)
    }
    return File(dir, "campaigns.json").apply { writeText(root.toString()) }
}

/** A server that answers every request with one status and notes when each arrived. */
class StatusServer(status: Int) {
    val hits = CopyOnWriteArrayList<Long>()
    private val server = HttpServer.create(InetSocketAddress(0), 0).apply {
        createContext("/") {
            hits.add(System.currentTimeMillis())
            val body = "{\"statusCode\":$status}".toByteArray()
            // The length is sent before the body is written.
            it.sendResponseHeaders(status, body.size.toLong())
            it.responseBody.use { out -> out.write(body) }
        }
        start()
    }
    val url = "http://localhost:${server.address.port}"

    fun stop() = server.stop(0)
}

/** Notes the SDK's callbacks as "ready", "start <id>", "terminate <id>", ... */
class RecordingListener : UXFbOnEventsListener {
    /**
     * The SDK calls back from its own threads while tests read the list.
     */
    val events = CopyOnWriteArrayList<String>()
    var fieldValues: Map<String, Array<String>> = mapOf()

    override fun uxFbOnReady() {
        events.add("ready")
    }

    override fun uxFbOnStartCampaign(campaignId: Int, eventName: String) {
        events.add("start $campaignId")
    }

    override fun uxFbOnTerminateCampaign(campaignId: Int, eventName: String, terminatedPage: Int, totalPages: Int) {
        events.add("terminate $campaignId")
    }

    override fun uxFbOnFinishCampaign(campaignId: Int, eventName: String) {
        events.add("finish $campaignId")
    }

    override fun uxFbOnFieldsEvent(campaignId: Int, eventName: String, fieldValues: Map<String, Array<String>>) {
        events.add("fields $campaignId")
        this.fieldValues = fieldValues
    }
}
