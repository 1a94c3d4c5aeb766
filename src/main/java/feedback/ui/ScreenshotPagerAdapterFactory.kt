/*
 * Dagger factory that takes a fresh ElementVisitor from the provider on each get call and wraps it
 * in a new ImageFieldAdapter, checked as non-null.
 */
package feedback.ui

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class ScreenshotPagerAdapterFactory(
  private val module: UiModule,
  private val fieldComponentProvider: Provider<ElementVisitor>,
) : Factory<ImageFieldAdapter> {
  public override fun `get`(): ImageFieldAdapter {
    val fieldComponent = fieldComponentProvider.get()
    return Preconditions.checkNotNullFromProvides(ImageFieldAdapter(fieldComponent))
  }
}
