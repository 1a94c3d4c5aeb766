package feedback.ui

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Builds the gallery's adapter around a freshly provided field component.
 */
class FieldItemsAdapterProvider(
    private val module: UiModule,
    private val fieldComponentProvider: Provider<ElementVisitor>
) : Factory<FieldItemsAdapter> {
    override fun get(): FieldItemsAdapter =
        Preconditions.checkNotNullFromProvides(FieldItemsAdapter(fieldComponentProvider.get()))
}
