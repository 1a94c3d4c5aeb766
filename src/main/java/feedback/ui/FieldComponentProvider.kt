/*
 * Dagger factory whose get() feeds the provided ElementVisitor into provideFieldController and
 * throws if that returns null.
 */
package feedback.ui

class FieldComponentProvider(private val component: UiModule, private val fieldComponentProvider: javax.inject.Provider<ElementVisitor>) : dagger.internal.Factory<Any> {

  override fun get(): Any = dagger.internal.Preconditions.checkNotNullFromProvides(component.provideFieldController(fieldComponentProvider.get()))
}
