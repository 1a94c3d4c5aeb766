// A stand-in for Flutter's DartExecutor (the Flutter engine and its Dart side can't be had here):
// an in-process messenger. A message goes to the handler set for its channel; one sent before any
// handler is set waits and is delivered once a handler is set (as the Dart side buffers it).
// Tests play the Dart side through this messenger.
package io.flutter.embedding.engine.dart;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
    private final Map<String, List<Object[]>> pending = new HashMap<>();

    @NonNull
    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void send(@NonNull String channel, @Nullable ByteBuffer message) {
        send(channel, message, null);
    }

    @Override
    public void send(@NonNull String channel, @Nullable ByteBuffer message, @Nullable BinaryReply callback) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            pending.computeIfAbsent(channel, k -> new ArrayList<>()).add(new Object[] {message, callback});
            return;
        }
        // Handled at once on the caller's thread; Flutter's messenger hands messages over
        // asynchronously.
        handler.onMessage(message, reply -> {
            if (callback != null) callback.reply(reply);
        });
    }

    @Override
    public void setMessageHandler(@NonNull String channel, @Nullable BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
            return;
        }
        handlers.put(channel, handler);
        List<Object[]> waiting = pending.remove(channel);
        if (waiting != null) {
            for (Object[] m : waiting) send(channel, (ByteBuffer) m[0], (BinaryReply) m[1]);
        }
    }
}
