package feedback.ui

import dagger.internal.Factory
import dagger.internal.Preconditions
import java.util.Objects
import javax.inject.Provider

internal class AttachScreenshotDialogProvider(
    private val module: SdkModule2,
    private val activityHelperProvider: Provider<CurrentActivityHolder>,
    private val fieldComponentProvider: Provider<FieldComponent>
) : Factory<AttachScreenshotDialog> {

    /**
     * A null from the module aborts the injection with an error instead of handing null to
     * callers.
     */
    override fun get(): AttachScreenshotDialog {
        return Preconditions.checkNotNullFromProvides(module.getAttachScreenshotDialog(activityHelperProvider.get(), fieldComponentProvider.get()))
    }
}

/**
 * Fails at once when no activity is current, since the dialog cannot be built without one.
 */
internal fun SdkModule2.getAttachScreenshotDialog(currentActivityHelper: CurrentActivityHolder, fieldComponentHolder: FieldComponent): AttachScreenshotDialog {
    return AttachScreenshotDialog(
            Objects.requireNonNull(currentActivityHelper.activity, "currentActivityHelper.activity in getAttachScreenshotDialog is null"),
            fieldComponentHolder
    )
}
