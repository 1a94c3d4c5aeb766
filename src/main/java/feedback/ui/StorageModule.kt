package feedback.ui

import dagger.Module
import dagger.internal.Factory
import dagger.internal.Preconditions

/** Holds the properties sent with answers (UXFbProperties set through IxreNia.setProperties). */
@Module
internal object StorageModule {
    fun provideProperties(): KeyValueStore = KeyValueStore()

    object Holder : Factory<KeyValueStore> {
        // Each get builds a new store, so this factory shares nothing between calls.
        override fun get(): KeyValueStore = Preconditions.checkNotNullFromProvides(provideProperties())
    }
}
