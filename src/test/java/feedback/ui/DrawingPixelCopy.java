/*
 * A Robolectric shadow for PixelCopy that fills the destination bitmap by drawing the window's
 * decor view into it. It then reports success on the given handler, so screenshot code gets an
 * image even though the window has no surface.
 */
package feedback.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.view.PixelCopy;
import android.view.Window;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** PixelCopy for Robolectric, whose windows have no surface: draws the window's views instead. */
@Implements(PixelCopy.class)
public class DrawingPixelCopy {
    @Implementation
    protected static void request(Window source, Rect srcRect, Bitmap dest,
            PixelCopy.OnPixelCopyFinishedListener listener, Handler handler) {
        // srcRect is not used: the whole decor view is drawn from the bitmap's top-left corner.
        source.getDecorView().draw(new Canvas(dest));
        handler.post(() -> listener.onPixelCopyFinished(PixelCopy.SUCCESS));
    }
}
