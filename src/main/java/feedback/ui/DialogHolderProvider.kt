/*
 * Dagger factory. Each get() takes an ElementVisitor from its provider and wraps it in a new
 * DialogHolder, which is checked as non-null.
 */
package feedback.ui

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

internal class DialogHolderProvider(
    val module: UiModule,
    provider: Provider<ElementVisitor>
) : Factory<DialogHolder> {

    val fieldComponentProvider = provider
    override fun get(): DialogHolder {
        val component = fieldComponentProvider.get()
        return Preconditions.checkNotNullFromProvides(DialogHolder(component))
    }

}
