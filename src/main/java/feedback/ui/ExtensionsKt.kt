/*
 * Gathers small helpers for the campaign UI. Screenshots of an activity are taken with PixelCopy
 * on Android O and later, or with the drawing cache before that, and the raw bitmap is passed to a
 * BlurTransformation. An EditText's cursor color is set through the public API on Q and later and
 * through reflection before that. The remaining helpers find a view and attach a listener or a
 * text color, define constant-like companion properties, build random strings, dispose map
 * entries, and construct the activity tracker and the deferred action.
 */
package feedback.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.VectorDrawable
import android.os.Build
import android.os.Handler
import android.view.PixelCopy
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import io.reactivex.disposables.Disposable
import feedback.R
import java.lang.reflect.Field
import kotlin.random.Random
import ru.ixrenia.sdk.api.network.entities.ColorType
import ru.ixrenia.sdk.api.network.entities.Design

/**
 * Both branches give the unblurred bitmap to a BlurTransformation built with the callback and
 * radius. On O and later the result arrives asynchronously through PixelCopyListener on the main
 * looper; before O it is produced synchronously.
 */
internal fun Activity.takeBlurredScreenshots(blurRadius: Int, callback: (Bitmap) -> Unit) {
    val blurTransformation = BlurTransformation(this, callback, blurRadius)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val callbackWrapper: (Bitmap) -> Unit = {
            blurTransformation(it)
        }
        window?.run {
            val view = decorView
            // The top of the visible display frame is the height taken by the status bar, which is
            // excluded from the capture.
            val barTopOffset = Rect().run {
                window.decorView.getWindowVisibleDisplayFrame(this)
                top
            }
            // The bitmap height excludes the status-bar offset, and so does the copy rect, which
            // starts below the bar; PixelCopy scales the source rect to fit the bitmap.
            val bitmapHeight = view.height - barTopOffset
            val bitmap = Bitmap.createBitmap(view.width, bitmapHeight, Bitmap.Config.ARGB_8888)
            val coordinates = IntArray(2)
            view.getLocationInWindow(coordinates)
            // For example, a decor view at (0, 0) of 1080x2340 with a 63 px offset gives a
            // 1080x2277 bitmap filled from the window rect (0, 63, 1080, 2340).
            val screenshotRectCompat = Rect(
                coordinates[0],
                coordinates[1] + barTopOffset,
                coordinates[0] + view.width,
                coordinates[1] + view.height
            )

            try {
                PixelCopy.request(
                    this,
                    screenshotRectCompat,
                    bitmap,
                    PixelCopyListener(bitmap, this@takeBlurredScreenshots, callbackWrapper),
                    Handler(mainLooper)
                )
            } catch (e: IllegalArgumentException) {
                // If the request throws, the error is only printed and the callback is not
                // invoked.
                e.printStackTrace()
            }
        }
    } else {
        takeScreenShotOther(blurTransformation::invoke)
    }
}

/**
 * On Q and later the cursor becomes a solid gradient ux_cursor_width wide and as tall as the text
 * size in pixels. Before Q the existing cursor drawable is loaded, tinted and written back through
 * reflection. Any exception in either path is swallowed and leaves the cursor as it was.
 */
internal fun EditText.setEditTextCursorColor(openingColor: Int) {
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            textCursorDrawable = GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                intArrayOf(openingColor, openingColor)
            ).apply {
                setSize(resources.getDimensionPixelSize(R.dimen.ux_cursor_width), textSize.toInt())
            }
            return
        }
        // Before Q the cursor drawable is only reachable through hidden TextView fields
        var editorField: Field? = null
        try {
            editorField = TextView::class.java.getDeclaredField("mEditor")
            editorField.isAccessible = true
        } catch (t: Throwable) {
            editorField = null
        }
        // Without an mEditor field, the TextView itself is used as the object whose cursor field
        // is written.
        val editorObject = editorField?.get(this) ?: this
        val editorClass: Class<*> = if (editorField != null) editorObject.javaClass else TextView::class.java
        // Reads the resource id of the current cursor drawable so that the same shape is kept and
        // only tinted.
        val mCursorDrawableRes = TextView::class.java.getDeclaredField("mCursorDrawableRes")
        mCursorDrawableRes.isAccessible = true
        val d = ContextCompat.getDrawable(context, mCursorDrawableRes.getInt(this))
        d?.let {
            (it as? VectorDrawableCompat)?.setTintList(ColorStateList.valueOf(openingColor))
            (it as? VectorDrawable)?.setTintList(ColorStateList.valueOf(openingColor))
            DrawableCompat.setTint(DrawableCompat.wrap(it), openingColor)

            val arrayDrawable = arrayOf(d, d)
            // P and later hold a single drawable in mDrawableForCursor; earlier versions hold a
            // two-element array in mCursorDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val mDrawableForCursor = editorClass.getDeclaredField("mDrawableForCursor")
                mDrawableForCursor.isAccessible = true
                mDrawableForCursor.set(editorObject, d)
            } else {
                val mCursorDrawable = editorClass.getDeclaredField("mCursorDrawable")
                mCursorDrawable.isAccessible = true
                mCursorDrawable.set(editorObject, arrayDrawable)
            }
        }
    } catch (e: Exception) {
        // ignored
    }
}

internal val Int.Companion.default get() = -1

internal fun View.findViewSetOnClickListener(
    id: Int,
    listener: View.OnClickListener
): View? = findViewById<View>(id)?.apply {
    setOnClickListener(listener)
}

internal fun <T : TextView> View.findViewSetTextColor(
    id: Int,
    colorType: ColorType
) = findViewById<T>(id)?.apply {
    setTextColor(ColorStateList.valueOf(colorType.intValue))
}

internal val String.Companion.empty: String get() = ""

/**
 * Each character is picked on its own from a fixed alphabet; a length of zero or less gives an
 * empty string, because the range is empty.
 */
internal fun Random.getRandomString(length: Int): String =
    (1..length).map {
        "ABCDEFGHIJKLMNOPQRSTUVWXTZabcdefghiklmnopqrstuvwxyz0123456789".random()
    }.joinToString("")

internal fun createCurrentActivityTracker(
    initializer: () -> ActiveCampaign?
) = CurrentActivityTracker(initializer)

/**
 * Crops the decor view's drawing cache from the status-bar offset down to the display size. For
 * example, a 1080x2280 display with a 63 px offset gives a 1080x2217 bitmap starting at row 63.
 * The cache is destroyed once the crop is taken.
 */
internal fun Activity.takeScreenShotOther(callback: (Bitmap) -> Unit) {
    val activityWindow = window
    val view = activityWindow.decorView
    val b = view.run {
        isDrawingCacheEnabled = true
        buildDrawingCache()
        drawingCache
    }

    val barTopOffset = Rect().run {
        window.decorView.getWindowVisibleDisplayFrame(this)
        top
    }
    val point = Point().apply {
        windowManager.defaultDisplay.getSize(this)
    }
    val bm = Bitmap.createBitmap(b, 0, barTopOffset, point.x, point.y - barTopOffset)
    view.destroyDrawingCache()
    callback(bm)
}

@SuppressLint("RestrictedApi")
internal fun AppCompatImageView.setImagePressedStyle(design: Design) {
    // The pressed state is listed first because a ColorStateList uses the first matching state
    // set; a pressed, enabled view would otherwise match the enabled entry and show the icon
    // color.
    val colorStateList = ColorStateList(
        arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_enabled)
        ),
        intArrayOf(
            design.controlBgColorActive.intValue,
            design.iconColor.intValue
        )
    )
    imageTintList = colorStateList
}

/**
 * Every disposable is disposed before the map is emptied, so no subscription is dropped while
 * still active.
 */
internal fun MutableMap<String, Disposable>.clearDispose() {
    this.values.forEach { it.dispose() }
    clear()
}

internal val Int.Companion.one get() = 1

internal val String.Companion.fromStyle get() = "fromStyle"

internal fun createDeferredAction(
    initializer: () -> Unit
) = GlobalTimerHolder(initializer)

internal val Int.Companion.zero get() = 0
