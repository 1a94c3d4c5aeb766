package cloud.galvenor.mobile_sdk.models

/** An SDK event waiting to be sent. */
class Event
