package feedback.ui

import di.Factory
import di.NullChecks
import inject.Provider

class FieldComponentProvider2(
    val module: SdkModule2,
    provider: Provider<FieldComponent>
) : Factory<DialogHolder> {

    val fieldComponentProvider = provider
    /**
     * Builds a new DialogHolder around a freshly resolved FieldComponent on every call.
     */
    override fun get(): DialogHolder {
        val component = fieldComponentProvider.get()
        return NullChecks.checkNotNull(DialogHolder(component))
    }

}
