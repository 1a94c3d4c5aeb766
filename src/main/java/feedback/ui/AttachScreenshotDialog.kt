/*
 * Shows a two-column gallery of device images in a dialog styled from the campaign design, and
 * hands each picked image, compressed, to a callback. The field component's visit fills items, the
 * adapter and the design at construction. pickImages then shows the dialog, stores the callback,
 * loads the images and resets the count. The adapter reports each selection change to the title
 * and the Add button, and Add sends every selected image to the compressor before dismissing.
 */
package feedback.ui

import android.app.Activity
import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.ixrenia.sdk.api.network.entities.Design

/**
 * The gallery: lists the device's images under a bar with the count picked, and hands the picked
 * ones, compressed, to the field.
 */
internal class AttachScreenshotDialog(
    private val activity: Activity,
    fieldComponent: ElementVisitor
) : Dialog(activity, R.style.uxFormAttachScreenshotDialog) {
    /**
     * Filled by the visit in init. The size of items reduces the remaining allowance shown in the
     * title.
     */
    lateinit var items: List<ImageData>
    lateinit var screenshotView: FieldItemsAdapter
    lateinit var design: Design

    /**
     * Set by pickImages and read only when Add is tapped.
     */
    private lateinit var callback: (ImageData) -> Unit

    init {
        fieldComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ux_attach_screenshot_dialog)
        findViewById<View>(R.id.uxFormAttachScreenshotBar).setBackgroundColor(design.bgColor.intValue)
        findViewById<RecyclerView>(R.id.uxFormAttachScreenshotList).run {
            layoutManager = GridLayoutManager(activity, 2)
            addItemDecoration(ToolbarSpacingDecoration(activity))
            adapter = screenshotView
        }
        findViewById<TextView>(R.id.uxFormAttachScreenshotClose).run {
            setTextColor(design.text01Color.intValue)
            setOnClickListener { cancel() }
        }
        findViewById<TextView>(R.id.uxFormAttachScreenshotAdd).run {
            // Greyed out until an image is picked.
            setTextColor(
                ColorStateList(
                    arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
                    intArrayOf(design.text03Color.intValue, design.btnBgColor.intValue)
                )
            )
            setOnClickListener {
                val compressor = WebpCompressor(callback)
                // An image that can't be opened or decoded comes back null and is skipped. Every
                // other selected image goes to the compressor built around callback.
                screenshotView.getSelectedUris().forEach { uri ->
                    screenshotView.imageFinder.loadImage(uri)?.let(compressor)
                }
                dismiss()
            }
        }
        screenshotView.selectionListener = object : SelectionChangeListener {
            override fun onSelectionChanged(count: Int) = showCount(count)
        }
    }

    /**
     * show() runs first so onCreate has set the content view before the count is shown.
     */
    fun pickImages(callback: (ImageData) -> Unit) {
        show()
        this.callback = callback
        screenshotView.loadImages()
        showCount(0)
    }

    private fun showCount(count: Int) {
        findViewById<TextView>(R.id.uxFormAttachScreenshotTitle).run {
            setTextColor(design.text01Color.intValue)
            // The second number is how many more images fit: with a limit of 5 and 2 items already
            // held, it shows 3.
            text = context.getString(R.string.uxFormAttachScreenshotCount, count, Int.maxPhotoCount - items.size)
        }
        // Add is enabled only while at least one image is picked, which moves its text colour out
        // of the disabled grey.
        findViewById<View>(R.id.uxFormAttachScreenshotAdd).isEnabled = count > 0
    }
}
