/*
 * Builds a new ScreenshotPreviewDialog from the current activity and an ElementVisitor on each get
 * call.
 */
package feedback.ui

import android.app.Activity
import dagger.internal.Factory
import dagger.internal.Preconditions
import java.util.Objects
import javax.inject.Provider

class ScreenshotPreviewProvider(
    private val module: UiModule,
    private val activityHelperProvider: Provider<CurrentActivityHolder>,
    private val fieldComponentProvider: Provider<ElementVisitor>
) : Factory<ScreenshotPreviewDialog> {
    /**
     * When no activity is current, this throws NullPointerException with the message given, before
     * any dialog is built.
     */
    override fun get(): ScreenshotPreviewDialog = Preconditions.checkNotNullFromProvides(
        ScreenshotPreviewDialog(
            Objects.requireNonNull<Activity>(activityHelperProvider.get().getActivity(), "currentActivityHelper.activity in getScreenshotPreview is null"),
            fieldComponentProvider.get()
        )
    )
}
