// A stand-in for Firebase's RemoteMessage (Firebase messaging can't be had here): a delivered
// message's data, read from the extras of the intent that delivers it.
package com.google.firebase.messaging;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    static final String EXTRA_MESSAGE_ID = "google.message_id";

    private final Map<String, String> data = new HashMap<>();
    private final String messageId;

    public RemoteMessage(@NonNull Bundle bundle) {
        messageId = bundle.getString(EXTRA_MESSAGE_ID);
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (!key.startsWith("google.") && value instanceof String) data.put(key, (String) value);
        }
    }

    @NonNull
    public Map<String, String> getData() {
        return data;
    }

    @Nullable
    public String getMessageId() {
        return messageId;
    }
}
