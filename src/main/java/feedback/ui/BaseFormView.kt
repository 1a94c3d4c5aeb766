/*
 * Base for a form drawn into the activity held by activityHelper. Subclasses must set
 * mUxFormContainer before calling inflateField or addFormButton. Each of these inflates a layout
 * picked by the campaign type, binds it to the field or button and appends it to that container.
 * Each method does nothing when no activity is held, and clicks routed through clickListener reach
 * onFormClick.
 */
package feedback.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import common.UnsupportedTypeException
import ru.ixrenia.sdk.api.network.entities.Campaign

abstract class BaseFormView(
    currentActivityHelper: CurrentActivityHolder,
    currentCampaign: Campaign) {
    val activityHelper: CurrentActivityHolder = currentActivityHelper
    val campaign: Campaign = currentCampaign
    lateinit var lyBaseView: View
    lateinit var lyFormBox: FrameLayout
    lateinit var mUxFormContainer: ViewGroup
    val clickListener: View.OnClickListener
    lateinit var titleView: TextView
    var isVisible: Boolean = false

    init {
        // Built once, so subclasses can attach the same listener to any view, and each click calls
        // onFormClick.
        clickListener = View.OnClickListener { onFormClick() }
    }

    fun inflateField(field: BaseFieldView): BaseFieldView {
        val currentActivity = activityHelper.getActivity()
        if (currentActivity != null) {
            val id: Int
            val inflatedLayout = LayoutInflater.from(currentActivity)
            val type = campaign.type
            val ordinal = type.ordinal
            // The layout to inflate depends on the campaign type
            if (ordinal != 0) {
                // Ordinal 0 inflates field.layoutId and ordinal 1 inflates field.titleRes. Any
                // later type throws UnsupportedTypeException before anything is added.
                if (ordinal != 1) {
                    throw UnsupportedTypeException()
                } else {
                    id = field.titleRes
                }
            } else {
                id = field.layoutId
            }
            // Inflated without a parent, so the root's XML layout attributes are dropped and
            // addView gives it the container's default params.
            val view = inflatedLayout.inflate(id, null)
            field.bindView(view)
            val viewGroup = mUxFormContainer
            viewGroup.addView(view)
        }
        return field
    }

    /**
     * Adds a page button below the fields; like a field, its layout follows the campaign type.
     */
    fun addFormButton(button: RadioButtonHolder) {
        val currentActivity = activityHelper.getActivity() ?: return
        val id = if (campaign.type.ordinal == 0) button.getLayoutRes() else button.getIconRes()
        // Any non-zero type takes the icon resource here rather than throwing. Passing the
        // container as parent with attach false keeps the root's XML layout params.
        val view = LayoutInflater.from(currentActivity).inflate(id, mUxFormContainer, false)
        button.bindView(view)
        mUxFormContainer.addView(view)
    }

    fun hideKeyboard() {
        val currentActivity = activityHelper.getActivity()
        if (currentActivity != null) {
            val inputMethodManager = ContextCompat.getSystemService(
                currentActivity,
                InputMethodManager::class.java
            )
            if (inputMethodManager != null) {
                val currentFocus = currentActivity.getCurrentFocus()
                inputMethodManager.hideSoftInputFromWindow(currentFocus?.getWindowToken(), 0)
            }
        }
    }

    abstract fun onClose()
    abstract fun onFormClick()
    abstract fun onShow()
}
