package notification

import android.util.Log
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec

/**
 * Hands a push's title and text to the Flutter side over [CHANNEL], as a map with the keys
 * "title" and "message".
 */
object Notifier {
    const val CHANNEL = "push_notifications"

    /**
     * Null until attach is called; a later attach replaces the earlier engine's channel.
     */
    private var channel: BasicMessageChannel<Any>? = null

    fun attach(messenger: BinaryMessenger) {
        channel = BasicMessageChannel(messenger, CHANNEL, StandardMessageCodec.INSTANCE)
    }

    /** Before an engine is attached there is no Flutter side, so the push is dropped. */
    fun dispatch(title: String, message: String) {
        // send returns Unit, so the elvis branch runs only when channel is null.
        channel?.send(mapOf("title" to title, "message" to message))
            ?: Log.w("Notifier", "no Flutter engine attached, push dropped")
    }
}
