package platform

/** The framework the SDK is used from. */
enum class Platform {
    /**
     * The only value, so every Platform is FLUTTER.
     */
    FLUTTER
}
