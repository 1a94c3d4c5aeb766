/*
 * Base holder for one radio button: subclasses give its layout, binding, selected look and icon,
 * while the view, FormListener group and Design are set from outside.
 */
package feedback.ui

import android.view.View
import ru.ixrenia.sdk.api.network.entities.Button
import ru.ixrenia.sdk.api.network.entities.Design

abstract class RadioButtonHolder(val button: Button) {
    /**
     * Must be assigned before setViewVisible is called, because reading an unset lateinit throws.
     */
    lateinit var view: View
    var group: FormListener? = null
    var design: Design? = null

    abstract fun getLayoutRes(): Int
    abstract fun bindView(view: View)
    abstract fun setSelectedState(isSelected: Boolean)

    abstract fun getIconRes(): Int

    fun setViewVisible(isVisible: Boolean) {
        view.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
