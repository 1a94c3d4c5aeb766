package feedback.ui

import fk.a_2
import wh.b_2
import wh.d_2

/**
 * Creates a new attach-type ScreenshotButton for each get call.
 */
class AttachButtonProvider(
    private val module: SdkModule2,
    private val fieldComponentProvider: a_2<FieldComponent>
) : b_2<ScreenshotButton> {
    override fun get(): ScreenshotButton {
        return d_2.d(
            ScreenshotButton(
                ButtonType.TYPE_ATTACH,
                this.fieldComponentProvider.get()
            )
        )
    }
}
