/*
 * Converts colour strings in JSON to ColorType and back: reading keeps the original text and adds
 * the parsed Android colour int, and writing emits only the stored hex string.
 */
package xyz.ixrenia.gson

import android.graphics.Color
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import ru.ixrenia.sdk.api.network.entities.ColorType
import java.lang.reflect.Type

class ColorTypeAdapter : JsonSerializer<ColorType>, JsonDeserializer<ColorType> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ColorType {
        var color = 0
        if (json.asString != null && json.asString.isNotEmpty()) {
            try {
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; text it cannot
                // parse is logged, the colour stays 0, and the original string is still kept.
                color = Color.parseColor(json.asString)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ColorType(json.asString, color)
    }

    override fun serialize(src: ColorType, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(src.hexString)
    }
}
