/*
 * A NestedScrollView whose user scrolling can be switched off at runtime. setScrollable sets one
 * flag, which both touch handlers check: while it is false, the view neither takes child touches
 * nor accepts new gestures.
 */
package com.evrolor.talretor.customs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class OptionalNestedScrollView extends NestedScrollView {
	private boolean mScrollable = true;
	
	public OptionalNestedScrollView(Context context) {
		super(context);
	}
	
	public OptionalNestedScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public OptionalNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Returning false on the down event declines the whole gesture, so no drag can
				// start while scrolling is disabled.
				return mScrollable && super.onTouchEvent(ev);
			default:
				return super.onTouchEvent(ev);
		}
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return mScrollable && super.onInterceptTouchEvent(ev);
	}
	
	public void setScrollable(boolean scrollable) {
		mScrollable = scrollable;
	}
}
