/*
 * Keeps push state in one singleton. initialize stores the providers, sendToken and attachActivity
 * post JSON to a backend whose URL comes from manifest meta-data, and showNotification turns a
 * RemoteMessage into a notification. The intent of that notification is what getTitle and getBody
 * read back. The "push" shared preferences hold the token version counter and the installation id.
 * Posts run one after another on a single background thread.
 */
package push

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.sync.TrackVisitData
import app.sync.UpdateData
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import java.net.HttpURLConnection
import java.net.URL
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Executors

/**
 * Push handling: the token and visits go to the push backend, received pushes become
 * notifications, and a tapped notification's intent carries the push's title and text.
 */
object PushHelper {
    /** The manifest meta-data giving the push backend's base URL; unset, nothing is sent. */
    const val BACKEND_URL_SETTING = "push.backend_url"
    /**
     * This path and VISIT_PATH are appended to the base URL after its trailing slashes are
     * removed.
     */
    const val TOKEN_PATH = "/push/token"
    const val VISIT_PATH = "/push/visit"
    /** Data keys of a received push. */
    const val KEY_TITLE = "title"
    const val KEY_BODY = "body"
    /** Extras of the intent a tapped notification opens. */
    const val EXTRA_PUSH_ID = "push.id"
    const val EXTRA_TITLE = "push.title"
    const val EXTRA_BODY = "push.body"
    /**
     * markHandled sets this extra, and attachActivity skips any intent carrying it, so an intent
     * that was tracked and then marked is not tracked again.
     */
    private const val EXTRA_HANDLED = "push.handled"
    private const val SDK_VERSION = 1
    private const val TAG = "PushHelper"

    /**
     * Only initialize replaces this list; before it runs, the list is empty.
     */
    var providers: List<PushProvider> = emptyList()
        private set
    private val gson = Gson()
    /**
     * A single thread runs the posts one at a time, in the order they were submitted.
     */
    private val executor = Executors.newSingleThreadExecutor()

    fun initialize(context: Context, providers: List<PushProvider>) {
        this.providers = providers
        Log.i(TAG, "push set up with ${providers.map { it.tag }}, instance ${instanceId(context)}")
    }

    /** Each new token raises the subscription's version, so the backend keeps the latest. */
    fun sendToken(context: Context, token: String, platform: PushProvider) {
        val prefs = prefs(context)
        // Starts from 0 when nothing is stored, so the first token is sent with version 1, the
        // next with 2, and so on.
        val version = prefs.getInt("version", 0) + 1
        prefs.edit().putInt("version", version).apply()
        // Records whether notifications are allowed at the moment the token is sent.
        val enabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        // An empty token is still posted, with the second UpdateData argument set to false.
        post(context, TOKEN_PATH, UpdateData(token, token.isNotEmpty(), enabled, instanceId(context), version, platform.tag))
    }

    /** Tracks the visit an intent opened the app with, unless the intent was handled already. */
    fun attachActivity(activity: Activity, intent: Intent) {
        // Returns before computing a source, so a marked intent sends no visit at all.
        if (intent.getBooleanExtra(EXTRA_HANDLED, false)) return
        // The checks run in order, so an intent carrying both a push id and a data URI counts as
        // "push".
        val source = when {
            intent.hasExtra(EXTRA_PUSH_ID) -> "push"
            intent.data != null -> "link"
            else -> "direct"
        }
        post(
            activity, VISIT_PATH,
            TrackVisitData(TimeZone.getDefault().id, instanceId(activity), source, intent.dataString, SDK_VERSION)
        )
    }

    fun markHandled(intent: Intent) {
        intent.putExtra(EXTRA_HANDLED, true)
    }

    fun getTitle(intent: Intent): String? = intent.getStringExtra(EXTRA_TITLE)

    fun getBody(intent: Intent): String? = intent.getStringExtra(EXTRA_BODY)

    /**
     * Shows [remoteMessage] on [channelId]; tapping it opens [targetActivity] with the push's data
     * and [extras].
     */
    fun showNotification(
        context: Context,
        remoteMessage: RemoteMessage,
        channelId: String,
        channelName: String,
        smallIconRes: Int,
        targetActivity: Class<out Activity>,
        channelDescription: String,
        extras: Map<String, String>
    ) {
        val data = remoteMessage.data
        // When a push has no messageId it gets a random id, so it gets its own notification and
        // request code.
        val pushId = remoteMessage.messageId ?: UUID.randomUUID().toString()
        // Notification channels exist only from Android O, and creating a channel again with the
        // same id does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = channelDescription
            context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        }
        // If targetActivity is already in the task, CLEAR_TOP removes the activities above it, and
        // SINGLE_TOP delivers the intent to the existing instance instead of starting a new one.
        val intent = Intent(context, targetActivity)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        (data + extras).forEach { (key, value) -> intent.putExtra(key, value) }
        // These are written after the data and extras, so they override any same-named key that
        // came with the push.
        intent.putExtra(EXTRA_PUSH_ID, pushId)
            .putExtra(EXTRA_TITLE, data[KEY_TITLE])
            .putExtra(EXTRA_BODY, data[KEY_BODY])
        // A request code per push id keeps pending intents for different pushes apart, and
        // FLAG_UPDATE_CURRENT replaces the extras when the same id arrives again.
        val pendingIntent = PendingIntent.getActivity(
            context, pushId.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(smallIconRes)
            .setContentTitle(data[KEY_TITLE])
            .setContentText(data[KEY_BODY])
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        // Uses the same hash as the request code, so a push repeating a messageId replaces the
        // earlier notification instead of adding one.
        NotificationManagerCompat.from(context).notify(pushId.hashCode(), notification)
    }

    private fun prefs(context: Context) = context.getSharedPreferences("push", Context.MODE_PRIVATE)

    /** The installation's id, made once and kept. */
    private fun instanceId(context: Context): String {
        val prefs = prefs(context)
        // Generates and stores the id on first use; apply writes it asynchronously, and later
        // calls read it back from the same preferences.
        return prefs.getString("instanceId", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("instanceId", it).apply() }
    }

    /** Posts [body] as JSON off the calling thread; a failure is logged and dropped. */
    private fun post(context: Context, path: String, body: Any) {
        // Reads the manifest meta-data on the calling thread for every post.
        val base = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString(BACKEND_URL_SETTING)
        // A missing or blank base URL drops the request after a warning, and nothing is queued.
        if (base.isNullOrBlank()) {
            Log.w(TAG, "$BACKEND_URL_SETTING is not set, $path not sent")
            return
        }
        // The body is serialized on the calling thread, so the JSON reflects the values at the
        // time of the call.
        val json = gson.toJson(body)
        executor.execute {
            try {
                // Removing trailing slashes first means a base of ".../api/" plus "/push/token"
                // gives ".../api/push/token" without a double slash.
                val connection = URL(base.trimEnd('/') + path).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.outputStream.use { it.write(json.toByteArray()) }
                // Reading responseCode waits for the server's reply; any status, including errors,
                // is only logged and not retried.
                Log.i(TAG, "$path $json -> HTTP ${connection.responseCode}")
                connection.disconnect()
            } catch (e: Exception) {
                // Network and I/O failures end here, and the request is dropped without a retry.
                Log.w(TAG, "$path failed", e)
            }
        }
    }
}
