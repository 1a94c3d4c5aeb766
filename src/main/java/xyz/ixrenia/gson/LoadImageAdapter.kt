/*
 * Turns an image URL in JSON into a LoadImage that carries the URL and a downloaded Bitmap, and
 * writes back only the URL. Bitmaps are fetched through the injected ImageLoader and stored in a
 * cache keyed by URL that belongs to this adapter instance, so a URL seen again by the same
 * adapter is not downloaded a second time.
 */
package xyz.ixrenia.gson

import android.graphics.Bitmap
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import feedback.ui.ImageLoader
import feedback.ui.SdkComponent
import feedback.ui.empty
import ru.ixrenia.sdk.api.network.entities.LoadImage
import dagger.Lazy
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class LoadImageAdapter : JsonDeserializer<LoadImage>, JsonSerializer<LoadImage> {
    @Inject lateinit var networkApi: Lazy<ImageLoader>
    /**
     * A concurrent map lets several deserializations share the cache; entries are only ever added
     * here, never removed.
     */
    val bitmapCache = ConcurrentHashMap<String, Bitmap>()

    init {
        SdkComponent.sdkComponent.inject(this)
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LoadImage {
        var url = String.empty
        var bitmap: Bitmap? = null
        if (json.asString != null && json.asString.isNotEmpty()) {
            try {
                url = json.asString
                bitmap = if (bitmapCache.containsKey(url)) {
                    bitmapCache[url]
                } else {
                    // Blocks the calling thread for up to 5 seconds; a timeout or load error is
                    // logged, bitmap stays null and the URL is still returned.
                    networkApi.get().loadBitmap(url).get(5L, TimeUnit.SECONDS).also { loadedBitmap ->
                        bitmapCache[url] = loadedBitmap
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return LoadImage(url, bitmap)
    }

    override fun serialize(src: LoadImage, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(src.url)
    }
}
