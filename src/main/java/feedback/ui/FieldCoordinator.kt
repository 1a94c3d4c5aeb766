package feedback.ui

import android.util.Base64
import android.widget.ImageView
import android.widget.LinearLayout
import kotlin.random.Random
import ru.ixrenia.sdk.api.network.entities.CampaignPagesResult
import ru.ixrenia.sdk.api.network.entities.Design
import ru.ixrenia.sdk.api.network.entities.ScreenshotResult

/**
 * Keeps a screenshot field's images: shows each as a thumbnail in the field and hands it to the
 * campaign's result, which posts it when the campaign finishes.
 */
class FieldCoordinator(fieldComponent: ElementVisitor) {
    lateinit var items: MutableList<ImageData>
    lateinit var design: Design
    lateinit var pagesResult: CampaignPagesResult

    /**
     * The names the images are posted under, in the order they were added.
     */
    val fileNames = mutableListOf<String>()

    var imageClickListener: ((ImageData) -> Unit)? = null

    private val container: LinearLayout = fieldComponent.view.findViewById(R.id.uxFormScreenshotImages)

    init {
        // Fills items, design and pagesResult; container is initialised before this because it is
        // declared first, and needs no injection.
        fieldComponent.visit(this)
    }

    fun addImage(image: ImageData) {
        items.add(image)
        // 16 random characters then ".webp", 21 characters in all.
        val fileName = Random.getRandomString(16) + ".webp"
        fileNames.add(fileName)
        // NO_WRAP keeps the Base64 on one line, with no line breaks every 76 characters.
        pagesResult.screenshots.add(ScreenshotResult(fileName, Base64.encodeToString(image.image, Base64.NO_WRAP)))
        val size = container.resources.getDimensionPixelSize(R.dimen.screenshotThumbSize)
        container.addView(ImageView(container.context).apply {
            // The gap after each thumbnail is an eighth of its size, e.g. 8 px for a 64 px
            // thumbnail.
            layoutParams = LinearLayout.LayoutParams(size, size).apply { marginEnd = size / 8 }
            scaleType = ImageView.ScaleType.CENTER_CROP
            setBackgroundColor(design.inputBgColor.intValue)
            setImageBitmap(image.preview)
            setOnClickListener { imageClickListener?.invoke(image) }
        })
    }
}
