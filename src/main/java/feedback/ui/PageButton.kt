/*
 * A page button drawn as a text view styled from the campaign design. bindView casts the
 * component, gets the screen controller and design from its providers, then sets the text and a
 * rounded background. It routes clicks through clickListener to the group's onButtonClick.
 * bindView must run before setSelectedState, which reads mUxFormButton.
 */
package feedback.ui

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.ColorUtils
import dagger.internal.Preconditions
import ru.ixrenia.sdk.api.network.entities.Button

class PageButton(
    button: Button,
    val pagesComponent: PageComponentApi
) : RadioButtonHolder(button) {
    val clickListener = object : OnGroupChangeListener {
        override fun onGroupChanged() {
            group?.onButtonClick(this@PageButton)
        }
    }

    override fun getLayoutRes(): Int = R.layout.uxFormPageButton

    lateinit var mUxFormButton: AppCompatTextView

    override fun bindView(view: View) {
        // The cast throws ClassCastException if any other PageComponentApi implementation is
        // passed.
        val component = pagesComponent as AppComponent.CampaignComponent.PageComponent

        Preconditions.checkNotNull(button)
        Preconditions.checkNotNull(view)

        this.group = component.screenControllerProvider.get()
        val design = component.campaignComponent.designProvider.get()
        this.design = design
        this.view = view

        val textView: AppCompatTextView = view.findViewSetTextColor<AppCompatTextView>(R.id.uxFormButton, design.btnTextColor) as AppCompatTextView
        button.value?.let { textView.text = it }

        val shapeBuilder = ShapeBuilder().rectangle().cornerRadius(design.btnBorderRadius.floatValue.toInt())
        shapeBuilder.pressedColor = design.btnBgColorActive.intValue
        // An alpha of 127 out of 255 makes the pressed colour about half opaque.
        shapeBuilder.pressedAlphaColor = ColorUtils.setAlphaComponent(design.btnBgColorActive.intValue, 127)
        shapeBuilder.color = design.btnBgColor.intValue
        textView.background = shapeBuilder.build()
        textView.setOnClickListener { clickListener.onGroupChanged() }
        this.mUxFormButton = textView
    }

    override fun setSelectedState(selected: Boolean) {
        // A selected button is disabled, so it cannot be clicked again.
        mUxFormButton.isEnabled = !selected
    }

    override fun getIconRes(): Int = R.layout.uxFormPageButton
}
