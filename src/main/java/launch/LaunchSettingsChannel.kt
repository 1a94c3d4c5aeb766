package launch

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec

/**
 * Sends [LaunchOptions] to the Flutter side on the channel [name], as a map with the key
 * "hasNotificationCategory".
 */
class LaunchSettingsChannel(messenger: BinaryMessenger, name: String) {
    private val channel = BasicMessageChannel<Any>(messenger, name, StandardMessageCodec.INSTANCE)

    fun send(options: LaunchOptions) {
        // Sent as a plain map because StandardMessageCodec encodes maps but not arbitrary classes.
        channel.send(mapOf("hasNotificationCategory" to options.hasNotificationCategory))
    }
}
