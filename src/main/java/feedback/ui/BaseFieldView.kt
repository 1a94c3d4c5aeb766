/*
 * Base for one form field's view. Subclasses give the layout, button ids, title, allowed
 * transforms and result, and bind the view. view, design and the listener are lateinit, so each
 * must be set before any member that reads it runs. warningShown decides what dispatchWarning
 * passes to onWarning, and the transform methods edit result.transforms.
 */
package feedback.ui

import android.view.View
import androidx.core.view.isVisible
import ru.ixrenia.sdk.api.network.entities.BaseResult
import ru.ixrenia.sdk.api.network.entities.Design
import ru.ixrenia.sdk.api.network.entities.Field
import util.DefaultAction

abstract class BaseFieldView(val field: Field) {
    abstract val layoutId: Int

    abstract fun bindView(view: View)

    abstract val buttonIds: Array<Int>

    lateinit var view: View

    lateinit var design: Design

    abstract val titleRes: Int

    abstract val availableTransforms: Array<String>

    open fun setViewVisible(visible: Boolean) {
        view.isVisible = visible
    }

    open fun onWarning(warning: String) {}

    var warningShown = false

    fun resetWarning() {
        if (warningShown) {
            warningShown = false
            dispatchWarning()
        }
    }

    fun dispatchWarning() {
        // When the warning is shown but field.warning is null, this returns without calling
        // onWarning. When it is cleared, DefaultAction runs first and then an empty string is
        // passed.
        onWarning(if (warningShown) field.warning ?: return else {
            ActionRunner.execute(DefaultAction)
            ""
        })
    }

    fun addTransform(transform: String) {
        val newResult = result
        val tmp = mutableListOf(*newResult.transforms)
        // This check keeps transforms free of duplicates: adding an entry that is already there
        // writes back the same contents.
        if (!tmp.contains(transform)) {
            tmp.add(transform)
        }
        newResult.transforms = tmp.toTypedArray()
    }

    fun removeTransform(transform: String) {
        val newResult = result
        val tmp = mutableListOf(*newResult.transforms)
        if (tmp.contains(transform)) {
            tmp.remove(transform)
        }
        newResult.transforms = tmp.toTypedArray()
    }

    abstract val result: BaseResult

    lateinit var onFieldsButtonsChangeListener: FormListener
}
