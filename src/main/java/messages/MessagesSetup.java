package messages;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Generated from the plug-in's message definitions: serves a Messages.Api to the Flutter side,
 * one channel per method. A reply is [result] on success and [code, message, details] on error.
 */
public final class MessagesSetup {
    /**
     * Each channel's name is this prefix plus the method name, and the Dart side must use the same
     * names.
     */
    public static final String CHANNEL_PREFIX = "dev.flutter.pigeon.galvenor.Api.";

    private MessagesSetup() {}

    private interface Method {
        void call(Messages.Result<Void> result);
    }

    /** Sets up the channels for api, or tears them down when api is null. */
    public static void setUp(BinaryMessenger binaryMessenger, Messages.Api api) {
        setUp(binaryMessenger, "initialize", api == null ? null : api::initialize);
        setUp(binaryMessenger, "fetchInfo", api == null ? null : api::fetchInfo);
        setUp(binaryMessenger, "show", api == null ? null : api::show);
    }

    private static void setUp(BinaryMessenger binaryMessenger, String name, Method method) {
        BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(binaryMessenger, CHANNEL_PREFIX + name, StandardMessageCodec.INSTANCE);
        // A null handler removes any existing handler from this channel.
        if (method == null) {
            channel.setMessageHandler(null);
            return;
        }
        channel.setMessageHandler((message, reply) -> {
            try {
                method.call(new Messages.Result<Void>() {
                    @Override
                    public void success(Void result) {
                        // A successful reply is a one-element list, which holds null for Void.
                        reply.reply(new ArrayList<>(Arrays.asList((Object) result)));
                    }

                    @Override
                    public void error(Throwable error) {
                        reply.reply(wrapError(error));
                    }
                });
            } catch (RuntimeException e) {
                // Only runtime exceptions thrown synchronously by the call are caught; they are
                // sent back as error replies.
                reply.reply(wrapError(e));
            }
        });
    }

    /**
     * Builds [simple class name, message, null]; a null error gives ["Error", null, null].
     */
    private static ArrayList<Object> wrapError(Throwable error) {
        return new ArrayList<>(Arrays.asList(
                error == null ? "Error" : error.getClass().getSimpleName(),
                error == null ? null : error.getMessage(),
                null));
    }
}
