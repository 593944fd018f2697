/*
 * Tests whether a FrameLayout-based scroll container sits at its top or bottom, and observes
 * scroll changes using those tests while a lifecycle is resumed. observeScrollChanges registers an
 * observer that adds a view tree scroll listener on resume, removes it on pause and unregisters
 * itself on destroy. Each scroll change passes the listener the current top and bottom flags and
 * the previous pair. The ScrollView and NestedScrollView entry points only null-check their
 * arguments and delegate.
 */
package com.evrolor.common.extentions;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleObserver;

import kotlin.Unit;

public final class ScrollViewExtKt {
	public static final boolean isFrameAtTop(FrameLayout frame) {
		return isScrollAtTop(frame);
	}


	public static final <T extends FrameLayout> void observeScrollChanges(
			T view, Lifecycle lifecycle, Function4<? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, Unit> listener) {
		final class _addOnScrollChangedListener$listener$1 implements ViewTreeObserver.OnScrollChangedListener, LifecycleObserver {

			/**
			 * Null until the first scroll callback, so the first invocation passes nulls as the
			 * previous values.
			 */
			public Boolean lastTop;
			public Boolean lastBottom;


			@Override
			public void onScrollChanged() {
				boolean isAtTop = isFrameAtTop(view);
				// Mask 1 selects a threshold of 0, so the 0 passed here is not read, and only an
				// exact fit counts as the bottom.
				boolean isAtBottom = isFrameAtBottomDefault(view, 0, 1, null);
				// The listener is invoked before the fields are overwritten, so it sees the old
				// state next to the new one.
				listener.invoke(isAtTop, isAtBottom, this.lastTop, lastBottom);
				this.lastTop = isAtTop;
				lastBottom = isAtBottom;
			}

			@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
			private final void addListener() {
				view.getViewTreeObserver().addOnScrollChangedListener(this);
				// Scroll by one pixel and back so that a scroll change is dispatched right away.
				int scrollY = view.getScrollY();
				// Moves down when possible and otherwise up, so a view already at its bottom still
				// produces a change.
				view.scrollBy(0, view.canScrollVertically(1) ? 1 : -1);
				// Restores the original vertical position and keeps the horizontal one, so the net
				// scroll is unchanged.
				view.scrollTo(view.getScrollX(), scrollY);
			}

			@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
			private final void removeListener() {
				view.getViewTreeObserver().removeOnScrollChangedListener(this);
			}

			@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
			private final void destroy() {
				lifecycle.removeObserver(this);
			}
		}

		lifecycle.addObserver(new _addOnScrollChangedListener$listener$1());
	}


	public static final <T extends ScrollView> void observeScrollViewChanges(
			T view, Lifecycle lifecycle,
			Function4<? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, Unit> listener) {
		Intrinsics.checkNotNullParameter(view, "<this>");
		Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
		Intrinsics.checkNotNullParameter(listener, "listener");
		observeScrollChanges(view, lifecycle, listener);
	}


	public static final <T extends NestedScrollView> void observeNestedScrollViewChanges(
			T view, Lifecycle lifecycle,
			Function4<? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, Unit> listener) {
		Intrinsics.checkNotNullParameter(view, "<this>");
		Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
		Intrinsics.checkNotNullParameter(listener, "listener");
		observeScrollChanges(view, lifecycle, listener);
	}


	/**
	 * Considered at bottom if bottom of inner view is within the threshold of the outer view's current scroll position, i.e.
	 * (key: S - scrollY; H - height; C - bottom of the first child; T - threshold)
	 *
	 * C - (S + H) <= |T|
	 */
	public static final <T extends FrameLayout> boolean isFrameAtBottom(T frame, int threshold) {
		// Reads the first child, so the frame must hold one. Example: child bottom 3000, height
		// 1000, scrollY 1990 gives 10, which is at bottom for threshold 10 or -10 but not for 0.
		return (frame.getChildAt(0).getBottom() - (frame.getHeight() + frame.getScrollY())) <= Math.abs(threshold);
	}


	public static final <T extends ScrollView> boolean isScrollViewAtBottom(T scroll, int threshold) {
		Intrinsics.checkNotNullParameter(scroll, "<this>");
		return isFrameAtBottom(scroll, threshold);
	}


	// Uses a threshold of 0 when bit 1 of the mask is set.
	public static boolean isFrameAtBottomDefault(FrameLayout frame, int threshold, int defaultMask, Object marker) {
		// Any other mask keeps the given threshold, and marker is not read.
		return isFrameAtBottom(frame, (defaultMask & 1) != 0 ? 0 : threshold);
	}


	public static final <T extends FrameLayout> boolean isScrollAtTop(T frame) {
		// Any value at or below zero counts as top, including a negative offset.
		return frame.getScrollY() <= 0;
	}
}
