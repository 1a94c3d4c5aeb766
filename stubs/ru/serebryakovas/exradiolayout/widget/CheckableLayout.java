// A stand-in for exradiolayout's CheckableLayout (ru.serebryakovas:exradiolayout can't be had):
// a FrameLayout that toggles its checked state when tapped and reports each change.
package ru.serebryakovas.exradiolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class CheckableLayout extends FrameLayout implements Checkable {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(CheckableLayout layout, boolean isChecked);
    }

    private boolean checked;
    private OnCheckedChangeListener listener;
    OnCheckedChangeListener groupListener;

    public CheckableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        toggle();
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked == checked) return;
        this.checked = checked;
        setActivated(checked);
        if (listener != null) listener.onCheckedChanged(this, checked);
        if (groupListener != null) groupListener.onCheckedChanged(this, checked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
