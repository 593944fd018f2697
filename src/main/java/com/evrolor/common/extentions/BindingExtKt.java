/*
 * Reports soft keyboard open and closed changes for a view binding's root to a callback, bound to
 * a lifecycle. An observer attaches a global layout listener on resume, detaches it on pause and
 * unregisters itself from the lifecycle on destroy. On each layout it compares the root window's
 * height with the binding root's height. The callback fires once on the first layout and after
 * that only when the open state flips.
 */
package com.evrolor.common.extentions;

import android.view.ViewTreeObserver;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import androidx.lifecycle.LifecycleObserver;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import androidx.viewbinding.ViewBinding;

public final class BindingExtKt {
	public static final <T extends ViewBinding> void setOnKeyboardChangeListener(
			T binding, Lifecycle lifecycle, Function1<? super Boolean, Unit> callback) {
		Intrinsics.checkNotNullParameter(binding, "<this>");
		Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
		Intrinsics.checkNotNullParameter(callback, "callback");
		// Serves as both the layout listener and the lifecycle observer, so one instance is added
		// and removed in both places.
		final class _setOnKeyboardChangeListener$listener$1 implements ViewTreeObserver.OnGlobalLayoutListener, LifecycleObserver {

			public boolean keyboardOpen;
			/**
			 * keyboardOpen starts false, so without this flag a keyboard that is closed at start
			 * would never be reported.
			 */
			public boolean initialized;


			// The keyboard counts as open once it covers more than a fifth of the root view
			public final int keyboardThreshold() {
				return binding.getRoot().getRootView().getHeight() / 5;
			}


			public final void notifyKeyboardState(boolean keyboardOpen) {
				this.keyboardOpen = keyboardOpen;
				callback.invoke(keyboardOpen);
			}

			@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
			private final void addListener() {
				binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(this);
			}

			@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
			private final void removeListener() {
				binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}

			@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
			private final void destroy() {
				lifecycle.removeObserver(this);
			}

			@Override
			public void onGlobalLayout() {
				// The gap between the window root and the binding root is the keyboard's height,
				// e.g. root 2000 and binding 1400 give 600 > 400, so the keyboard is open.
				boolean isOpen = (binding.getRoot().getRootView().getHeight() - binding.getRoot().getHeight()) > keyboardThreshold();
				if (!initialized) {
					initialized = true;
					notifyKeyboardState(isOpen);
				}
				// After the first-layout report keyboardOpen already equals isOpen, so this never
				// reports the same state twice.
				if (isOpen != keyboardOpen) {
					notifyKeyboardState(isOpen);
				}
			}
		}

		lifecycle.addObserver(new _setOnKeyboardChangeListener$listener$1());
	}
}
