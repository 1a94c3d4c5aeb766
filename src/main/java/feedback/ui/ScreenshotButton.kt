/*
 * Builds one of two labelled icon buttons, attach or take screenshot, inside a container found
 * through the visitor's view. The constructor first lets the visitor handle this object, because
 * the label and colours come from field and design. It then hides the container when there is no
 * label. Otherwise it sets the text, a tinted icon, a pressed-state background and a click handler
 * that reports buttonType to listener. listener can be set after construction because it is read
 * only at click time.
 */
package feedback.ui

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.StateSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.children
import ru.ixrenia.sdk.api.network.entities.Design
import ru.ixrenia.sdk.api.network.entities.Field

class ScreenshotButton(
    val buttonType: ButtonType,
    component: ElementVisitor
) {
    lateinit var field: Field
    lateinit var design: Design
    var listener: ResultCallback? = null

    val container: ViewGroup
    init {
        // getLabel and the drawable builders below read the lateinit field and design, so both
        // must be set by this call or earlier.
        component.visit(this)
        container = when (buttonType) {
            // The !! throws if the view has no layout with the id for this type.
            ButtonType.TYPE_ATTACH -> component.view.findViewById<ConstraintLayout>(R.id.uxFormScreenshotAttachButton)!!
            ButtonType.TYPE_SCREENSHOT -> component.view.findViewById<ConstraintLayout>(R.id.uxFormScreenshotTakeButton)!!
        }
        // A null label and an empty label both hide the button, and it then gets no icon,
        // background or click handler.
        if (getLabel().isNullOrEmpty()) {
            container.visibility = View.GONE
        } else {
            // Only direct children are checked: a TextView gets the label, an AppCompatImageView
            // gets the icon, and other views are left as they are.
            for (view in container.children) {
                when (view) {
                    is TextView -> {
                        view.text = getLabel()
                    }
                    is AppCompatImageView -> {
                        view.setImageDrawable(createIcon(buttonType))
                    }
                }
            }
            container.background = createBackground(buttonType)
            container.setOnClickListener {
                listener?.onResult(buttonType)
            }
        }
    }

    fun getLabel(): String? {
        return when (buttonType) {
            ButtonType.TYPE_ATTACH -> field.buttons?.upload
            ButtonType.TYPE_SCREENSHOT -> field.buttons?.create
        }
    }

    /**
     * The normal state uses inputBgColor and the pressed state uses controlBgColorActive. The two
     * types differ only in where the radius dimension goes: attach passes it as the first and
     * fourth inset arguments, screenshot as the second and third.
     */
    fun createBackground(buttonType: ButtonType): Drawable {
        val normal: Drawable = when (buttonType) {
            ButtonType.TYPE_ATTACH -> {
                ShapeBuilder().rectangle().run {
                    // Either !! throws if the design has no value for this colour.
                    color = design.inputBgColor!!.intValue!!
                    insets(
                        container.resources.getDimensionPixelSize(R.dimen.screenshotButtonRadius),
                        0,
                        0,
                        container.resources.getDimensionPixelSize(R.dimen.screenshotButtonRadius)
                    )
                    build()
                }
            }
            ButtonType.TYPE_SCREENSHOT -> {
                ShapeBuilder().rectangle().run {
                    color = design.inputBgColor!!.intValue!!
                    insets(
                        0,
                        container.resources.getDimensionPixelSize(R.dimen.screenshotButtonRadius),
                        container.resources.getDimensionPixelSize(R.dimen.screenshotButtonRadius),
                        0
                    )
                    build()
                }
            }
        }
        val pressed: Drawable = when (buttonType) {
            ButtonType.TYPE_ATTACH -> {
                ShapeBuilder().rectangle().run {
                    color = design.controlBgColorActive!!.intValue!!
                    insets(
                        container.resources.getDimensionPixelSize(R.dimen.screenshotButtonRadius),
                        0,
                        0,
                        container.resources.getDimensionPixelSize(R.dimen.screenshotButtonRadius)
                    )
                    build()
                }
            }
            ButtonType.TYPE_SCREENSHOT -> {
                ShapeBuilder().rectangle().run {
                    color = design.controlBgColorActive!!.intValue!!
                    insets(
                        0,
                        container.resources.getDimensionPixelSize(R.dimen.screenshotButtonRadius),
                        container.resources.getDimensionPixelSize(R.dimen.screenshotButtonRadius),
                        0
                    )
                    build()
                }
            }
        }
        // The pressed state is added first because StateListDrawable uses the first state that
        // matches, and the wildcard matches every state.
        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), pressed)
            addState(StateSet.WILD_CARD, normal)
        }
    }

    fun createIcon(buttonType: ButtonType): Drawable {
        @DrawableRes val iconId: Int = when (buttonType) {
            ButtonType.TYPE_ATTACH -> R.drawable.icScreenshotAttach
            ButtonType.TYPE_SCREENSHOT -> R.drawable.icScreenshotTake
        }
        // mutate() gives this drawable its own state, so the tint does not carry over to other
        // drawables loaded from the same resource.
        val normal: Drawable = ContextCompat.getDrawable(container.context, iconId)!!.mutate().apply {
            DrawableCompat.setTint(this, design.iconColor!!.intValue!!)
        }
        // Unlike the normal icon, a missing drawable here throws nothing; the pressed state is
        // simply left out.
        val pressed: Drawable? = ContextCompat.getDrawable(container.context, iconId)?.mutate()?.apply {
            DrawableCompat.setTint(this, design.mainColor!!.intValue!!)
        }
        return StateListDrawable().apply {
            if (pressed != null) {
                addState(intArrayOf(android.R.attr.state_pressed), pressed)
            }
            addState(StateSet.WILD_CARD, normal)
        }
    }
}
