package feedback.ui;

import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * Visitor through which each field view asks for its dependencies; getView returns the root view
 * the fields attach to.
 */
public interface ElementVisitor {
   void visit(@NotNull ScreenshotButton button);

   void visit(@NotNull HintView view);

   void visit(@NotNull ScreenshotPreviewDialog dialog);

   void visit(@NotNull DialogHolder holder);

   void visit(@NotNull ScreenshotDialog dialog);

   void visit(@NotNull DialogView dialog);

   void visit(@NotNull ScreenshotView view);

   void visit(@NotNull ImageFieldAdapter adapter);

   @NotNull
   View getView();
}
