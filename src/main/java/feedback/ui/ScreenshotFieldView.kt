package feedback.ui

import android.view.View
import ru.ixrenia.sdk.api.network.entities.Field
import ru.ixrenia.sdk.api.network.entities.FieldResult

/**
 * The SCREENSHOT field: its title, the images added so far, and two buttons that add more, one by
 * taking a screenshot of the app, one by picking from the gallery. The result lists the names the
 * images are posted under.
 */
internal class ScreenshotFieldView(
    field: Field,
    private val pageComponent: PageComponentApi
) : BaseFieldView(field) {
    override val layoutId: Int = R.layout.ux_form_screenshot_field
    override val titleRes: Int = R.layout.ux_form_screenshot_field
    override val result = FieldResult<List<String>>(field.id, field.type)
    /**
     * Indices from 0 up to the image count; for example, three images give [0, 1, 2].
     */
    override val buttonIds: Array<Int> get() = Array(result.value?.size ?: 0) { it }
    /**
     * The image names themselves; empty before any image is added.
     */
    override val availableTransforms: Array<String> get() = result.value.orEmpty().toTypedArray()

    private lateinit var coordinator: FieldCoordinator

    override fun bindView(view: View) {
        val component = bindField(pageComponent, view)
        // coordinator must be set before either button's callback can reach addImage.
        coordinator = component.hintViewProvider.get()
        coordinator.imageClickListener = { component.previewDialogProvider.get().showScreenshot(it) }
        val dialogs = component.dialogHolderProvider.get()
        // The form hides while the person captures, and comes back when the capture dialog closes,
        // with or without a new image.
        component.takeFieldProvider.get().listener = ResultCallback {
            // Nothing happens when no screenshot dialog is held.
            dialogs.screenshotDialog?.run {
                // The dismiss listener is set before capture starts, so closing the capture dialog
                // brings the form back.
                setOnDismissListener { dialogs.dialog?.onClose() }
                dialogs.dialog?.onShow()
                startCapture(WebpCompressor(::addImage))
            }
        }
        component.screenshotButtonProvider.get().listener = ResultCallback {
            // Each picked image goes through addImage, just like a captured one.
            component.dialogViewProvider.get().pickImages(::addImage)
        }
    }

    override fun onWarning(warning: String) = showWarning(warning)

    private fun addImage(image: ImageData) {
        coordinator.addImage(image)
        // The full list of names is set each time, not only the new one.
        changeValue(result, coordinator.fileNames.toList())
    }
}
