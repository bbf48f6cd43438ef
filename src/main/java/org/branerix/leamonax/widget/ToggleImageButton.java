/*
 * Adds a checked flag to ImageButton and feeds it into the drawable state, so a selector drawable
 * keyed on state_checked shows it; the editor toolbar sets it from the formats the page reports.
 */
package org.branerix.leamonax.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageButton;

/** An image button with a checked state, shown through its drawables' state_checked. */
public class ToggleImageButton extends ImageButton implements Checkable {

    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    private boolean mChecked;

    public ToggleImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        // The drawable state is rebuilt only on a real change, so repeated reports of the same
        // formats cost nothing.
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so that mergeDrawableStates has room to add state_checked.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        return mChecked ? mergeDrawableStates(state, CHECKED_STATE) : state;
    }
}
