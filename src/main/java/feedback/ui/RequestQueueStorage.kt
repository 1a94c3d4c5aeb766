/*
 * Keeps a queue of pending network requests in private SharedPreferences as a single string. Each
 * request becomes JSON, is Base64-encoded, and the entries are joined with a fixed separator.
 * saveRequest first encodes the payload on its own, so it is stored as a Base64 string inside the
 * request. loadQueue turns it back into the type its request type needs, and removeRequest deletes
 * one stored entry by index. The time of the last campaign start is kept in the same preferences.
 */
package feedback.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Base64
import com.google.gson.Gson
import org.joda.time.DateTime
import ru.ixrenia.sdk.api.network.entities.CampaignPagesResult
import ru.ixrenia.sdk.api.network.entities.QueueData
import ru.ixrenia.sdk.api.network.entities.RequestType
import ru.ixrenia.sdk.api.network.entities.ScreenshotResult
import ru.ixrenia.sdk.api.sharedPref.entities.UxPrefsValueName

internal class RequestQueueStorage(applicationContext: Context, val logger: Logger, val gson: Gson, val settings: SdkSettings) {
    private val prefs: SharedPreferences = applicationContext.getSharedPreferences("ux_sdk_settings", Context.MODE_PRIVATE)

    /**
     * Returns the requests in saved order. A GET_CAMPAIGNS payload is cleared, and POST_VISITS,
     * POST_ANSWERS and POST_SCREENSHOT payloads become Int, CampaignPagesResult and
     * ScreenshotResult.
     */
    fun loadQueue(): MutableList<QueueData> {
        val queue = mutableListOf<QueueData>()

        // A failure to read the stored list is logged and gives the queue built so far. An entry
        // that fails to decode or parses to null is logged, skipped and dropped from storage, so
        // the entries after it still load and stored positions match queue positions.
        try {
            val requestsArray = mutableListOf<String>()
            requestsArray.addAll(TextUtils.split(prefs.getString(UxPrefsValueName.UX_SAVED_REQUESTS.name, String.empty), "‚‗‚"))
            val unreadable = mutableListOf<String>()

            for (requestString in requestsArray) {
                try {
                    val dataString = String(Base64.decode(requestString, Base64.DEFAULT))
                    val data: QueueData? = gson.fromJson(dataString, QueueData::class.java)
                    if (data == null) unreadable.add(requestString)
                    data?.also { safeRequest ->
                        // Payload type depends on the position of the request type; other types keep their data
                        when (safeRequest.requestType.ordinal) {
                            RequestType.GET_CAMPAIGNS.ordinal -> safeRequest.data = null
                            RequestType.POST_VISITS.ordinal -> {
                                // The cast throws if the payload is null or not a string; the
                                // catch below then logs the entry and treats it as unreadable.
                                val value = String(Base64.decode(safeRequest.data as String, Base64.DEFAULT))
                                safeRequest.data = gson.fromJson<Int>(value, Int::class.java)
                            }
                            RequestType.POST_ANSWERS.ordinal -> {
                                val value = String(Base64.decode(safeRequest.data as String, Base64.DEFAULT))
                                safeRequest.data = gson.fromJson<CampaignPagesResult>(value, CampaignPagesResult::class.java)
                            }
                            RequestType.POST_SCREENSHOT.ordinal -> {
                                val value = String(Base64.decode(safeRequest.data as String, Base64.DEFAULT))
                                safeRequest.data = gson.fromJson<ScreenshotResult>(value, ScreenshotResult::class.java)
                            }
                        }
                        queue.add(safeRequest)
                    }
                } catch (e: Exception) {
                    logger.logException(e)
                    unreadable.add(requestString)
                }
            }
            if (unreadable.isNotEmpty()) {
                // The list is rewritten only when something was dropped. Subtracting a set removes
                // every copy of an unreadable string, and each copy would fail in the same way.
                prefs.edit().putString(UxPrefsValueName.UX_SAVED_REQUESTS.name, TextUtils.join("‚‗‚", (requestsArray - unreadable.toSet()).toTypedArray())).apply()
            }
        } catch (e: Exception) {
            logger.logException(e)
        }

        return queue
    }

    /**
     * Position indexes the stored entries, which match the loaded queue; an out-of-range index is
     * logged and nothing changes.
     */
    fun removeRequest(position: Int) {
        try {
            val requestsArray = mutableListOf<String>()
            requestsArray.addAll(TextUtils.split(prefs.getString(UxPrefsValueName.UX_SAVED_REQUESTS.name, String.empty), "‚‗‚"))

            requestsArray.removeAt(position)

            // apply() updates the in-memory preferences at once and writes to disk later, so a
            // following loadQueue or saveRequest already sees the change.
            prefs.edit().putString(UxPrefsValueName.UX_SAVED_REQUESTS.name, TextUtils.join("‚‗‚", requestsArray.toTypedArray())).apply()
        } catch (e: Exception) {
            logger.logException(e)
        }
    }

    /** When a campaign last started; the epoch if none has. */
    fun getGlobalTimeDelay(): DateTime = DateTime(prefs.getLong(UxPrefsValueName.UX_GLOBAL_TIME_DELAY.name, 0L))

    fun putGlobalTimeDelay(time: DateTime) {
        prefs.edit().putLong(UxPrefsValueName.UX_GLOBAL_TIME_DELAY.name, time.millis).apply()
    }

    @SuppressLint("ApplySharedPref")
    fun saveRequest(data: QueueData) {
        try {
            val requestsArray = mutableListOf<String>()
            requestsArray.addAll(TextUtils.split(prefs.getString(UxPrefsValueName.UX_SAVED_REQUESTS.name, String.empty), "‚‗‚"))

            // This changes the caller's QueueData: after the call its data holds the Base64
            // string, not the original payload, which loadQueue relies on to decode it by type.
            val dataJson = gson.toJson(data.data)
            data.data = Base64.encodeToString(dataJson.toByteArray(), Base64.DEFAULT)

            val requestJson = gson.toJson(data)
            // Base64 output uses only ASCII letters, digits, +, /, = and line breaks, so an
            // encoded entry cannot contain the non-ASCII separator. DEFAULT-mode line breaks are
            // accepted again by the decode in loadQueue.
            val encoded = Base64.encodeToString(requestJson.toByteArray(), Base64.DEFAULT)
            requestsArray.add(encoded)

            prefs.edit().putString(UxPrefsValueName.UX_SAVED_REQUESTS.name, TextUtils.join("‚‗‚", requestsArray.toTypedArray())).apply()
        } catch (e: Exception) {
            logger.logException(e)
        }
    }
}
