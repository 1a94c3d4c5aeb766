/*
 * Maps a JSON dimension number to a DimenType that holds both the raw number and its pixel size
 * for the current screen, and writes back only the raw number as a string.
 */
package xyz.ixrenia.gson

import android.content.res.Resources
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import feedback.ui.zero
import ru.ixrenia.sdk.api.network.entities.DimenType
import java.lang.reflect.Type

class DimenTypeAdapter : JsonSerializer<DimenType>, JsonDeserializer<DimenType> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): DimenType {
        var rawValue = Int.zero
        var value = Int.zero.toFloat()

        if (json.asString != null && json.asString.isNotEmpty()) {
            try {
                rawValue = json.asInt
                // Scales by the system display density, so raw 16 at density 2.0 gives 32f; if the
                // text is not an integer, asInt throws, the error is logged and both fields keep
                // their Int.zero defaults.
                value = rawValue * Resources.getSystem().displayMetrics.density
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return DimenType(rawValue, value)
    }

    override fun serialize(src: DimenType, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        // Only the unscaled number is written, so the density-scaled value never reaches the JSON.
        return JsonPrimitive(src.rawValue.toString())
    }

}
