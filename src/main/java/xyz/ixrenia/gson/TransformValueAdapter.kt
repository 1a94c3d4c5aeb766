/*
 * Reads a transform value that is either a single string or an array, and writes it back as the
 * string form of TransformValue.
 */
package xyz.ixrenia.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import feedback.ui.empty
import ru.ixrenia.sdk.api.network.entities.TransformValue
import java.lang.reflect.Type

class TransformValueAdapter : JsonSerializer<TransformValue>, JsonDeserializer<TransformValue> {

    override fun serialize(src: TransformValue?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // A null src becomes the string "null" through Kotlin's toString on nullable values.
        return JsonPrimitive(src.toString())
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TransformValue {
        return if (json.isJsonArray) {
            val intArr = arrayListOf<Int>()
            val strArr = arrayListOf<String>()
            // Elements that parse as integers go into both lists, the others only into strArr;
            // ["3","abc"] gives intArr [3] and strArr ["3","abc"], keeping the original order.
            json.asJsonArray.forEach {
                try {
                    intArr.add(it.asInt)
                    strArr.add(it.asString)
                } catch (e : Exception) {
                    strArr.add(it.asString)
                }
            }
            TransformValue(String.empty, intArr, strArr)
        } else {
            // A non-array value keeps its text in the first field and leaves both lists empty.
            TransformValue(json.asString, emptyList(), emptyList())
        }
    }
}
