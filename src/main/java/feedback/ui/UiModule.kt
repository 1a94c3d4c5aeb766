package feedback.ui

import android.app.Activity
import java.util.Objects

/**
 * Builds the parts of a screenshot field that need more than their field component.
 */
class UiModule {
    /**
     * The return type is Any, so callers must cast the result to use it as a FieldCoordinator.
     */
    fun provideFieldController(fieldComponent: ElementVisitor): Any = FieldCoordinator(fieldComponent)

    /**
     * Fails at once when no activity is current, since the gallery reads through its content
     * resolver.
     */
    fun getImageFinder(currentActivityHelper: CurrentActivityHolder): ImageFinder = ImageFinder(
        Objects.requireNonNull<Activity>(currentActivityHelper.getActivity(), "currentActivityHelper.activity in getImageFinder is null")
            .contentResolver
    )
}
