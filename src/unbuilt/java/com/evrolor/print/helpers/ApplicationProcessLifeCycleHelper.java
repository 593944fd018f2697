/*
 * Runs up to six optional callbacks on the application process lifecycle for as long as a given
 * owner lives. The constructor wraps the callbacks in ApplicationLifeCycle. If the owner can still
 * be reached, it registers itself on the owner's lifecycle and the wrapper on
 * ProcessLifecycleOwner. When the owner is destroyed, onDestroy detaches the wrapper, runs the
 * destroy callback directly, unregisters from the owner and clears the weak reference. If the
 * owner is already gone at construction, nothing is registered and no callback runs.
 */
package com.evrolor.print.helpers;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import lifecycle.LifecycleObserver;
import lifecycle.LifecycleOwner;

import functions.Function0;

import java.lang.ref.WeakReference;

import intrinsics.Intrinsics;

import unit.Unit;

public final class ApplicationProcessLifeCycleHelper implements LifecycleObserver {

	public final ApplicationLifeCycle lifeCycleObserver;
	/**
	 * Held weakly so the helper does not keep the owner alive.
	 */
	public final WeakReference<LifecycleOwner> lifeCycleOwnerRef;

	public ApplicationProcessLifeCycleHelper(WeakReference<LifecycleOwner> lifeCycleOwner,
									  Function0<Unit> onCreateAction,
									  Function0<Unit> onPauseAction,
									  Function0<Unit> onResumeAction,
									  Function0<Unit> onStopAction,
									  Function0<Unit> onStartAction,
									  Function0<Unit> onDestroyAction) {
		super();
		Intrinsics.checkNotNullParameter(lifeCycleOwner, "lifeCycleOwner");
		this.lifeCycleOwnerRef = lifeCycleOwner;
		lifeCycleObserver = new ApplicationLifeCycle(onCreateAction,
													 onPauseAction,
													 onResumeAction,
													 onStopAction,
													 onStartAction,
													 onDestroyAction);
		LifecycleOwner lifeCycleOwnerReferenced = lifeCycleOwner.get();
		if (null != lifeCycleOwnerReferenced) {
			Lifecycle lifecycle = lifeCycleOwnerReferenced.getLifecycle();
			if (null != lifecycle) {
				lifecycle.addObserver(this);
				// A newly added observer is brought up to the process lifecycle's current state,
				// so onCreate, and onStart and onResume if the app is in the foreground, can run
				// right here.
				ProcessLifecycleOwner.get().getLifecycle().addObserver(lifeCycleObserver);
			}
		}

	}


	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	public final void onDestroy() {
		// The wrapper is detached first and its destroy action is then called by hand, so the
		// destroy callback runs when the owner ends.
		ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifeCycleObserver);
		lifeCycleObserver.onDestroy();
		// The owner may already have been reclaimed, in which case only the reference is cleared.
		LifecycleOwner lifeCycleOwnerReferenced = lifeCycleOwnerRef.get();
		if (null != lifeCycleOwnerReferenced) {
			Lifecycle lifecycle = lifeCycleOwnerReferenced.getLifecycle();
			if (null != lifecycle) {
				lifecycle.removeObserver(this);
			}
		}
		lifeCycleOwnerRef.clear();
	}


	/**
	 * Each handler skips a null action, so callers may pass only the callbacks they need.
	 */
	public static final class ApplicationLifeCycle implements LifecycleObserver {
		public final Function0<Unit> onCreateAction;
		public final Function0<Unit> onPauseAction;
		public final Function0<Unit> onResumeAction;
		public final Function0<Unit> onStopAction;
		public final Function0<Unit> onStartAction;
		public final Function0<Unit> onDestroyAction;


		public ApplicationLifeCycle(Function0<Unit> onCreateAction,
							 Function0<Unit> onPauseAction,
							 Function0<Unit> onResumeAction,
							 Function0<Unit> onStopAction,
							 Function0<Unit> onStartAction,
							 Function0<Unit> onDestroyAction) {
			super();
			this.onCreateAction = onCreateAction;
			this.onPauseAction = onPauseAction;
			this.onResumeAction = onResumeAction;
			this.onStopAction = onStopAction;
			this.onStartAction = onStartAction;
			this.onDestroyAction = onDestroyAction;
		}


		@OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
		public final void onCreate() {
			if (null != onCreateAction)
				onCreateAction.invoke();
		}


		@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
		public final void onDestroy() {
			if (null != onDestroyAction)
				onDestroyAction.invoke();
		}


		@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
		public final void onPause() {
			if (null != onPauseAction)
				onPauseAction.invoke();
		}


		@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
		public final void onResume() {
			if (null != onResumeAction)
				onResumeAction.invoke();
		}


		@OnLifecycleEvent(Lifecycle.Event.ON_START)
		public final void onStart() {
			if (null != onStartAction)
				onStartAction.invoke();
		}


		@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
		public final void onStop() {
			if (null != onStopAction)
				onStopAction.invoke();
		}
	}
}
