/*
 * RecyclerView whose touch handling can be switched off through the scrollable flag, which
 * setScrollable or a direct field write can change at any time.
 */
package com.evrolor.common.customs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class OptionalRecyclerView extends RecyclerView {
    public boolean scrollable = true;

    public OptionalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getAction();
        // Only ACTION_DOWN is gated: when it is refused the view is not picked as the touch
        // target, so the rest of that gesture normally never reaches it.
        if (action != MotionEvent.ACTION_DOWN)
            return super.onTouchEvent(e);
        return scrollable && super.onTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // With scrolling off, touches are never taken from child views.
        return scrollable && super.onInterceptTouchEvent(e);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
