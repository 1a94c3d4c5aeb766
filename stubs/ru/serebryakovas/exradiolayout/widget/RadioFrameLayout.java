// A stand-in for exradiolayout's RadioFrameLayout (ru.serebryakovas:exradiolayout can't be had):
// a CheckableLayout that a tap checks but never unchecks; its group unchecks it.
package ru.serebryakovas.exradiolayout.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RadioFrameLayout extends CheckableLayout {
    public RadioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void toggle() {
        if (!isChecked()) setChecked(true);
    }
}
