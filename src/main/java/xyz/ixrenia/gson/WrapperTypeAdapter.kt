/*
 * Stores a JSON primitive's text in a WrappedValue and writes it back through toString, so the
 * text only survives a round trip when WrappedValue's toString returns the wrapped string.
 */
package xyz.ixrenia.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import model.WrappedValue
import java.lang.reflect.Type

class WrapperTypeAdapter : JsonDeserializer<WrappedValue>, JsonSerializer<WrappedValue> {

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): WrappedValue {
        // asString throws for JSON objects and arrays, so only primitives are accepted.
        return WrappedValue(json.asString)
    }

    override fun serialize(src: WrappedValue, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(src.toString())
    }

}
