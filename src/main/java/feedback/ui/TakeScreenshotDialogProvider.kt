package feedback.ui

import dagger.internal.Factory
import dagger.internal.Preconditions
import java.util.Objects
import javax.inject.Provider

/**
 * A null from the module aborts the injection with an error instead of handing null to callers.
 */
internal class TakeScreenshotDialogProvider(private val module: SdkModule2, private val activityHelperProvider: Provider<CurrentActivityHolder>, private val fieldComponentProvider: Provider<FieldComponent>) : Factory<ScreenshotDialog> {
    override fun get(): ScreenshotDialog  = Preconditions.checkNotNullFromProvides((module.getTakeScreenshotDialog(activityHelperProvider.get(), fieldComponentProvider.get())))
}

/**
 * Fails at once when no activity is current, since the dialog cannot be built without one.
 */
internal fun SdkModule2.getTakeScreenshotDialog(currentActivityHelper: CurrentActivityHolder, fieldComponent: FieldComponent): ScreenshotDialog  = ScreenshotDialog(Objects.requireNonNull(currentActivityHelper.activity, "currentActivityHelper.activity in getTakeScreenshotDialog is null"), fieldComponent)
