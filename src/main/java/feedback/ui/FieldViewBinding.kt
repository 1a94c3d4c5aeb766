package feedback.ui

import android.view.View
import android.widget.TextView
import ru.ixrenia.sdk.api.network.entities.BaseResult

/**
 * Binds a field view through its page's ElementVisitorComponent (form listener, design, view),
 * shows the field's title in the campaign's text colour and returns the component.
 */
internal fun BaseFieldView.bindField(pageComponent: PageComponentApi, view: View) =
    (pageComponent as AppComponent.CampaignComponent.PageComponent)
        .ElementVisitorComponent(UiModule(), field, view).also { component ->
            component.bindField(this)
            // The title view is optional; a layout without uxFormFieldTitle is left as it is.
            view.findViewById<TextView>(R.id.uxFormFieldTitle)?.apply {
                text = field.value
                setTextColor(design.text01Color.intValue)
                // A null or empty title hides the view so it takes no space.
                visibility = if (field.value.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }

/**
 * Stores the field's new value (null for none), clears its warning and tells the form.
 */
internal fun BaseFieldView.changeValue(result: BaseResult, value: Any?) {
    // Stored before the listener runs, so the form sees the new value.
    result.fieldValue = value
    resetWarning()
    onFieldsButtonsChangeListener.onFieldChanged(this)
}

/**
 * Shows the warning under the field in the error colour; an empty warning hides it.
 */
internal fun BaseFieldView.showWarning(warning: String) {
    // The warning view is optional; a layout without it shows nothing.
    view.findViewById<TextView>(R.id.uxFormFieldWarning)?.apply {
        text = warning
        setTextColor(design.errorColorPrimary.intValue)
        visibility = if (warning.isEmpty()) View.GONE else View.VISIBLE
    }
}
