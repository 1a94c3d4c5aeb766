/*
 * Dagger factory that builds the SDK's Gson. The color, dimension, image, wrapped-value,
 * transform-value and field-result types are serialized by their own adapters instead of Gson's
 * default reflection.
 */
package feedback.ui

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.internal.Factory
import dagger.internal.Preconditions
import model.WrappedValue
import ru.ixrenia.sdk.api.network.entities.BaseResult
import ru.ixrenia.sdk.api.network.entities.ColorType
import ru.ixrenia.sdk.api.network.entities.DimenType
import ru.ixrenia.sdk.api.network.entities.LoadImage
import ru.ixrenia.sdk.api.network.entities.TransformValue
import xyz.ixrenia.gson.ColorTypeAdapter
import xyz.ixrenia.gson.DimenTypeAdapter
import xyz.ixrenia.gson.FieldResultAdapter
import xyz.ixrenia.gson.LoadImageAdapter
import xyz.ixrenia.gson.TransformValueAdapter
import xyz.ixrenia.gson.WrapperTypeAdapter

internal class GsonProvider(private val appModule: SdkModule) : Factory<Gson> {
    override fun get(): Gson {
        // registerTypeAdapter binds each adapter to that exact type and not to its subtypes.
        val gson = GsonBuilder()
            .registerTypeAdapter(ColorType::class.java, ColorTypeAdapter())
            .registerTypeAdapter(DimenType::class.java, DimenTypeAdapter())
            .registerTypeAdapter(LoadImage::class.java, LoadImageAdapter())
            .registerTypeAdapter(WrappedValue::class.java, WrapperTypeAdapter())
            .registerTypeAdapter(TransformValue::class.java, TransformValueAdapter())
            .registerTypeAdapter(BaseResult::class.java, FieldResultAdapter())
            .create()
        // Each call to get builds and returns a new Gson instance.
        return Preconditions.checkNotNullFromProvides(gson)
    }
}
