/*
 * RecyclerView decoration that pads the first two adapter positions by the theme's action bar
 * height, resolved once at construction.
 */
package feedback.ui

import android.app.Activity
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Применяет отступы сверху, равные высоте тулбара на странице с переданной [activity]
 */
class ToolbarSpacingDecoration(
    private val activity: Activity
) :
    RecyclerView.ItemDecoration() {

    private var topOffset = Int.zero

    init {
        val tv = TypedValue()
        // If the theme has no actionBarSize, the offset stays zero.
        if (activity.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            topOffset =
                TypedValue.complexToDimensionPixelSize(tv.data, activity.resources.displayMetrics)
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Positions 0 and 1 get the offset and all others get zero; e.g. a 56dp bar at density 2
        // gives 112px.
        outRect.top = if (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1) topOffset else 0
    }
}
