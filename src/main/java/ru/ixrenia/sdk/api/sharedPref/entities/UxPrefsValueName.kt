package ru.ixrenia.sdk.api.sharedPref.entities

/**
 * Keys of the SDK's shared preferences (stored under each constant's name).
 */
enum class UxPrefsValueName {
    /**
     * The stored key is the constant's name, so renaming one orphans its saved value.
     */
    UX_SAVED_REQUESTS,
    UX_GLOBAL_TIME_DELAY
}
