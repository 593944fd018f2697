/*
 * Freezes the app bar's nested scrolling when a motion event arrives while a non-touch scroll is
 * under way, and releases it when the nested scroll stops.
 */
package com.evrolor.talretor.customs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class TimelineAppbarBehavior extends AppBarLayout.Behavior {

    public boolean userDragging;
    public boolean scrollLocked;

    public TimelineAppbarBehavior() {
    }

    public TimelineAppbarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean o(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // Only a motion event that comes after a non-touch pre-scroll sets the lock; touches alone
        // leave scrolling enabled.
        if (userDragging) scrollLocked = true;
        return super.o(parent, child, ev);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // While locked, scroll deltas are not passed on, so the app bar stays where it is.
        if (!scrollLocked) super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // type 1 is a non-touch (fling) scroll
        if (type == 1) userDragging = true;
        // Pre-scroll is skipped as well while locked, and nothing is written into consumed.
        if (!scrollLocked) super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);

    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        // Both flags are cleared on every stop, after super runs, so a lock lasts only until the
        // current nested scroll ends.
        scrollLocked = false;
        userDragging = false;
    }

}
