/*
 * Dagger factory whose get() builds a new attach-type ScreenshotButton on every call, each time
 * taking the ElementVisitor that the injected provider returns.
 */
package feedback.ui

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class AttachButtonProvider(
    private val module: UiModule,
    private val fieldComponentProvider: Provider<ElementVisitor>
) : Factory<ScreenshotButton> {
    override fun get(): ScreenshotButton {
        return Preconditions.checkNotNullFromProvides(
            ScreenshotButton(
                ButtonType.TYPE_ATTACH,
                this.fieldComponentProvider.get()
            )
        )
    }
}
