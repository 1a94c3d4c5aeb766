/*
 * Supplies the dialog for attaching a screenshot to injection: each get on the factory pulls an
 * activity holder and an ElementVisitor from their providers and builds a new
 * AttachScreenshotDialog through the UiModule extension below.
 */
package feedback.ui

import android.app.Activity
import dagger.internal.Factory
import dagger.internal.Preconditions
import java.util.Objects
import javax.inject.Provider

internal class AttachScreenshotDialogProvider(
    private val module: UiModule,
    private val activityHelperProvider: Provider<CurrentActivityHolder>,
    private val fieldComponentProvider: Provider<ElementVisitor>
) : Factory<AttachScreenshotDialog> {

    override fun get(): AttachScreenshotDialog {
        return Preconditions.checkNotNullFromProvides(module.getAttachScreenshotDialog(activityHelperProvider.get(), fieldComponentProvider.get()))
    }
}

internal fun UiModule.getAttachScreenshotDialog(currentActivityHelper: CurrentActivityHolder, fieldComponentHolder: ElementVisitor): AttachScreenshotDialog {
    // requireNonNull throws NullPointerException with the given message when no activity is
    // current, so the dialog is never built with a null host.
    return AttachScreenshotDialog(
            Objects.requireNonNull<Activity>(currentActivityHelper.getActivity(), "currentActivityHelper.activity in getAttachScreenshotDialog is null"),
            fieldComponentHolder
    )
}
