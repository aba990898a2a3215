package com.mivatro.mcsharecar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * LinearLayout that keeps every touch on it: the pop-up panels lie over the map, and a touch on
 * their empty parts must not reach the map below.
 */
public class TouchLinearLayout extends LinearLayout {

    public TouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes the touch even where no child handled it, so it never passes to
        // views below.
        return true;
    }
}
