/*
 * Declares saving the configuration and reading it once or as a flow of nullable values.
 */
package app.galvenor.storage

import cloud.galvenor.mobile_sdk.models.Configuration
import kotlinx.coroutines.flow.Flow

interface ConfigurationStore {
    fun saveConfiguration(configuration: Configuration)
    fun get(): Configuration
    fun getConfigurationFlow(): Flow<Configuration?>
}
