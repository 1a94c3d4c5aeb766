/*
 * Supplies the screenshot-taking dialog to injection: each get draws an activity holder and an
 * ElementVisitor from the providers and builds a new ScreenshotDialog through the UiModule
 * extension.
 */
package feedback.ui

import android.app.Activity
import dagger.internal.Factory
import dagger.internal.Preconditions
import java.util.Objects
import javax.inject.Provider

internal class TakeScreenshotDialogProvider(private val module: UiModule, private val activityHelperProvider: Provider<CurrentActivityHolder>, private val fieldComponentProvider: Provider<ElementVisitor>) : Factory<ScreenshotDialog> {
    override fun get(): ScreenshotDialog  = Preconditions.checkNotNullFromProvides((module.getTakeScreenshotDialog(activityHelperProvider.get(), fieldComponentProvider.get())))
}

/**
 * requireNonNull throws with the given message when no activity is current.
 */
internal fun UiModule.getTakeScreenshotDialog(currentActivityHelper: CurrentActivityHolder, fieldComponent: ElementVisitor): ScreenshotDialog  = ScreenshotDialog(Objects.requireNonNull<Activity>(currentActivityHelper.getActivity(), "currentActivityHelper.activity in getTakeScreenshotDialog is null"), fieldComponent)
