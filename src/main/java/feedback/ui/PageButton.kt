package feedback.ui

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.ColorUtils
import ru.ixrenia.sdk.api.network.entities.Button
import wh.d_2

/**
 * A page button that reports taps through the form listener and turns itself off while selected.
 */
class PageButton(
    button: Button,
    val pagesComponent: PagesComponent
) : BaseButton(button) {
    val clickListener = object : OnGroupChangeListener {
        override fun onGroupChanged() {
            onFieldsButtonsChangeListener.onButtonClicked(this@PageButton)
        }
    }

    override val layoutRes: Int = R.layout.uxFormPageButton

    lateinit var mUxFormButton: AppCompatTextView

    override fun bindView(view: View) {
        // The cast throws unless the pages component is a PageComponent.
        val component = pagesComponent as AppComponent.CampaignComponent.PageComponent

        d_2.b(button)
        d_2.b(view)

        this.onFieldsButtonsChangeListener = component.formListenerProvider.get()
        this.design = component.campaignComponent.designProvider.get()
        this.view = view

        val textView: AppCompatTextView = findViewSetTextColor(view, R.id.uxFormButton, design.btnTextColor) as AppCompatTextView
        button.value?.let { textView.text = it }

        val shapeBuilder = ShapeBuilder().withDefaults().cornerRadius(design.btnBorderRadius.floatValue.toInt())
        shapeBuilder.pressedColor = design.btnBgColorActive.intValue
        // 127 is about half of 255, giving a half-transparent pressed colour.
        shapeBuilder.pressedAlphaColor = ColorUtils.setAlphaComponent(design.btnBgColorActive.intValue, 127)
        shapeBuilder.color = design.btnBgColor.intValue
        textView.background = shapeBuilder.build()
        // Taps go through clickListener so the callback names this PageButton as the source.
        textView.setOnClickListener { clickListener.onGroupChanged() }
        this.mUxFormButton = textView
    }

    override fun setSelectedState(selected: Boolean) {
        // A selected button is disabled so it cannot be tapped again; this needs bindView to have
        // run first.
        mUxFormButton.isEnabled = !selected
    }

    override val iconRes: Int
        get() = R.layout.uxFormPageButton
}
