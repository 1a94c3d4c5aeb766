package feedback.ui;

import org.jetbrains.annotations.NotNull;

/**
 * Told which screenshot button was tapped, never null.
 */
public interface ResultCallback {
    void onResult(@NotNull ButtonType result);
}
