package feedback.ui

import di.Factory
import di.Preconditions
import inject.Provider

class TakeFieldProvider(
    private val context: SdkModule2,
    private val fieldComponentProvider: Provider<FieldComponent>
) : Factory<ScreenshotButton> {
    override fun get(): ScreenshotButton {
        // Ships a take-type screenshot button; the field component comes fresh from the provider
        // on every call.
        return Preconditions.checkNotNullFromProvides(
            ScreenshotButton(
                ButtonType.TYPE_TAKE,
                fieldComponentProvider.get()
            )
        )
    }
}
