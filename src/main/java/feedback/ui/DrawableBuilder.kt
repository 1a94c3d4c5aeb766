/*
 * Base for fluent drawable builders: T is the subclass itself, so setDrawable can return it typed
 * as that subclass for chaining.
 */
package feedback.ui

import android.graphics.drawable.Drawable

internal abstract class DrawableBuilder<T : DrawableBuilder<T>> {

    protected var drawable: Drawable? = null
        private set

    fun setDrawable(drawable: Drawable): T {
        this.drawable = drawable
        return this as T
    }
}
