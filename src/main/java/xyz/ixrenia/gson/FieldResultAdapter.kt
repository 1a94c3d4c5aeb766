/*
 * Deserializes a submitted form-field answer into a FieldResult whose value type depends on the
 * field's type. deserialize reads "type", turns it into a FieldType with the injected Gson, builds
 * the shared part (fieldId and transforms) through readFieldResult, then reads "value" as a
 * string, a string list or an int. The Gson arrives by SdkComponent injection in init, so that
 * component must be ready before an adapter is constructed.
 */
package xyz.ixrenia.gson

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import feedback.ui.SdkComponent
import ru.ixrenia.sdk.api.network.entities.BaseResult
import ru.ixrenia.sdk.api.network.entities.FieldResult
import ru.ixrenia.sdk.api.network.entities.FieldType
import dagger.Lazy
import java.lang.reflect.Type
import javax.inject.Inject

class FieldResultAdapter : JsonDeserializer<BaseResult>, JsonSerializer<BaseResult> {

    /**
     * A Lazy wrapper, so the Gson instance is obtained only when deserialize first calls get().
     */
    @Inject lateinit var gson: Lazy<Gson>

    init {
        SdkComponent.sdkComponent.inject(this)
    }

    fun <T> readFieldResult(jsonObject: JsonObject, fieldType: FieldType): BaseResult {
        val fieldResult = FieldResult<T>(jsonObject.getAsJsonPrimitive("fieldId").asString, fieldType)
        // Every element of "transforms" is copied as a string, so each incoming object is expected
        // to carry that array.
        fieldResult.transforms = arrayListOf<String>().apply {
            jsonObject.getAsJsonArray("transforms").forEach {
                add(it.asString)
            }
        }.toTypedArray()
        return fieldResult
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): BaseResult? {
        // A missing "type", or one that Gson maps to null, makes the method return null instead of
        // throwing; when "type" maps to SMILES and "value" is 4, fieldValue becomes the Int 4.
        json?.asJsonObject?.getAsJsonPrimitive("type")?.asString?.let { type ->
            gson.get()?.fromJson(type, FieldType::class.java)?.let { fieldType ->
                // The kind of stored value is chosen by the field type's position in FieldType
                return when (fieldType.ordinal) {
                    FieldType.COMMENT.ordinal, FieldType.EMAIL.ordinal, FieldType.RADIO_BUTTONS.ordinal -> {
                        readFieldResult<Any?>(json.asJsonObject, fieldType).apply {
                            // These three field types hold a single string answer.
                            fieldValue = json.asJsonObject.getAsJsonPrimitive("value").asString
                        }
                    }
                    FieldType.CHECK_BOXES.ordinal -> {
                        readFieldResult<Any?>(json.asJsonObject, fieldType).apply {
                            // Checkbox answers keep every selected entry as a string, in array
                            // order.
                            fieldValue = arrayListOf<String>().apply {
                                json.asJsonObject.getAsJsonArray("value").forEach {
                                    add(it.asString)
                                }
                            }
                        }
                    }
                    FieldType.SMILES.ordinal -> {
                        readFieldResult<Any?>(json.asJsonObject, fieldType).apply {
                            fieldValue = json.asJsonObject.getAsJsonPrimitive("value").asInt
                        }
                    }
                    else -> { null }

                }
            }
        }
        return null
    }

    override fun serialize(src: BaseResult?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return context?.serialize(src)
    }
}
