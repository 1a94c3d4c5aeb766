/*
 * Dagger factory that, on each get, builds a new ScreenshotButton of type TYPE_SCREENSHOT and
 * passes it an ElementVisitor taken from the injected provider.
 */
package feedback.ui

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class TakeButtonProvider(
    private val module: UiModule,
    private val fieldComponentProvider: Provider<ElementVisitor>
) : Factory<ScreenshotButton> {
    override fun get(): ScreenshotButton {
        return Preconditions.checkNotNullFromProvides(
            ScreenshotButton(
                ButtonType.TYPE_SCREENSHOT,
                fieldComponentProvider.get()
            )
        )
    }
}
