package feedback.ui;

import org.jetbrains.annotations.NotNull;

/**
 * Receives one completed field result, which is never null.
 */
public interface ResultCallback {
    void onResult(@NotNull ButtonType result);
}
