/*
 * Dagger factory that, on every get, passes the CurrentActivityHolder from its provider to the
 * module's getImageFinder and rejects a null result.
 */
package feedback.ui

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ImageFinderProvider(
    private val module: UiModule,
    private val activityHelperProvider: Provider<CurrentActivityHolder>
) : Factory<ImageFinder> {
    override fun get(): ImageFinder {
        return Preconditions.checkNotNullFromProvides(
            module.getImageFinder(
                activityHelperProvider.get()
            )
        )
    }
}
