/*
 * Finds the nested GradientState and RotateState classes of GradientDrawable and RotateDrawable by
 * simple name, and makes a named declared field of any class readable through reflection.
 */
package feedback.ui

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RotateDrawable
import java.lang.reflect.Field

internal object DrawableStateReflection {
    /**
     * Both classes are looked up once, when the object first initialises. If either class is
     * absent, the throw makes that first access fail.
     */
    val gradientStateClass = GradientDrawable::class.java.declaredClasses.find { it.simpleName == "GradientState" }
        ?: throw RuntimeException("GradientState could not be found in current GradientDrawable implementation")

    val rotateStateClass = RotateDrawable::class.java.declaredClasses.find { it.simpleName == "RotateState" }
            ?: throw RuntimeException("RotateState could not be found in current RotateDrawable implementation")

    fun getField(clazz: Class<*>, name: String): Field {
        val field = clazz.getDeclaredField(name)
        field.isAccessible = true
        return field
    }
}
