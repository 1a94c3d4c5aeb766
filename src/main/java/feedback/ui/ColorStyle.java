/*
 * Holds background and text color ints and an optional ColorStateList.
 */
package feedback.ui;

import android.content.res.ColorStateList;

public final class ColorStyle extends DrawableBuilder<ColorStyle> {
    public int backgroundColor = -4560696;
    public int textColor = -1;
    public ColorStateList colorStateList;
}
