package launch

/** How the app was launched, as the Flutter side is told. */
data class LaunchOptions(val hasNotificationCategory: Boolean)
