package app.galvenor.storage

import cloud.galvenor.mobile_sdk.models.Configuration
import gl.e_2

interface ConfigurationStore {
    fun saveConfiguration(configuration: Configuration)
    fun get(): Configuration
    /**
     * The flow's element type is nullable, so collectors must handle a null configuration.
     */
    fun getConfigurationFlow(): e_2<Configuration?>
}
