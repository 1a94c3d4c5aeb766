/*
 * Dagger factory that takes a fresh ElementVisitor from the provider on each get call and wraps it
 * in a new FieldCoordinator, checked as non-null.
 */
package feedback.ui

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class FieldCoordinatorFactory(
  private val module: UiModule,
  private val fieldComponentProvider: Provider<ElementVisitor>,
) : Factory<FieldCoordinator> {
  public override fun `get`(): FieldCoordinator {
    val fieldComponent = fieldComponentProvider.get()
    return Preconditions.checkNotNullFromProvides(FieldCoordinator(fieldComponent))
  }
}
