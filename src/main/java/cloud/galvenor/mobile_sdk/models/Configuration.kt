package cloud.galvenor.mobile_sdk.models

/** The SDK's configuration. */
class Configuration
