/*
 * Double-dispatch contract: each overload receives one UI element type, and
 * ElementVisitorComponent implements them by assigning dependencies to that element; getView
 * returns the field's view.
 */
package feedback.ui;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface ElementVisitor {
   void visit(@NotNull ScreenshotButton button);

   void visit(@NotNull FieldCoordinator view);

   void visit(@NotNull ScreenshotPreviewDialog dialog);

   void visit(@NotNull DialogHolder holder);

   void visit(@NotNull ScreenshotDialog dialog);

   void visit(@NotNull AttachScreenshotDialog dialog);

   void visit(@NotNull FieldItemsAdapter view);

   void visit(@NotNull ImageFieldAdapter adapter);

   @NotNull
   View getView();
}
