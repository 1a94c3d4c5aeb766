// A stand-in for exradiolayout's CompoundFrameLayoutRadioGroup (ru.serebryakovas:exradiolayout
// can't be had): a LinearLayout keeping at most one RadioFrameLayout child checked. Its
// listener (named d_2/a as the calls use it) hears when an item is checked while none was.
package ru.serebryakovas.exradiolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CompoundFrameLayoutRadioGroup extends LinearLayout {
    public interface d_2 {
        void a();
    }

    private d_2 firstChangeListener;
    private RadioFrameLayout checkedItem;

    private final CheckableLayout.OnCheckedChangeListener itemListener = (layout, isChecked) -> {
        if (!isChecked) {
            if (layout == checkedItem) checkedItem = null;
            return;
        }
        RadioFrameLayout previous = checkedItem;
        checkedItem = (RadioFrameLayout) layout;
        if (previous != null) {
            previous.setChecked(false);
        } else if (firstChangeListener != null) {
            firstChangeListener.a();
        }
    };

    public CompoundFrameLayoutRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFirstChangeListener(d_2 listener) {
        firstChangeListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof RadioFrameLayout) {
            ((RadioFrameLayout) child).groupListener = itemListener;
        }
    }
}
