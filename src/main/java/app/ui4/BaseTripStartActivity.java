/*
 * Base activity that lazily builds an ActivityComponentManager and injects the TripStartActivity
 * subclass through it once a context is available. It also sends default view-model creation
 * through Hilt's activity factory. onCreate links the component's SavedStateHandleHolder to the
 * default creation extras, and onDestroy clears that holder. The manager is shared state guarded
 * by componentLock, and injection and view-model setup both depend on it.
 */
package app.ui4;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import com.evrolor.talretor.ui.tripstart.TripStartActivity;

public abstract class BaseTripStartActivity extends BaseActivity implements
		GeneratedComponentManagerHolder {
	// Generated component manager
	public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
	// Generated component manager lock
	public final Object componentLock = new Object();
	public SavedStateHandleHolder viewModelHolder;
	public boolean injected = false;

	public BaseTripStartActivity() {
		// Registered in the constructor so the listener is in place before the activity's context
		// first becomes available.
		registerInjectListener();
	}

	private void registerInjectListener() {
		addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
			@Override
			public void onContextAvailable(Context context) {
				inject();
			}
		});
	}

	// Hands the default view-model creation extras to the component holder
	private void injectIfNeeded() {
		if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
			// Only when the application implements dagger.hilt.internal.GeneratedComponentManager; otherwise viewModelHolder stays null
			// and onDestroy skips it.
			viewModelHolder = componentManager().getSavedStateHandleHolder();
			if (viewModelHolder.isInvalid()) {
				viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
			}
		}
	}

	// Generated component access
	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
		return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
	}

	@Override
	public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
		// Double-checked locking on the volatile field lets later calls skip the lock while only
		// one manager is ever assigned.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	public void inject() {
		if (!injected) {
			// The flag is set before the injection call, so a repeated context event, or an
			// injection that throws, never injects again.
			injected = true;
			((TripStartActivityInjector) generatedComponent()).inject((TripStartActivity) UnsafeCasts.unsafeCast(
					this));
		}
	}

	@Override
	public ViewModelProvider.Factory
	getDefaultViewModelProviderFactory() {
		// Wraps the superclass factory so Hilt can supply annotated view models, while other view
		// models fall back to the default factory.
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,
				super.getDefaultViewModelProviderFactory());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, by which time the context-available listener has already
		// injected the activity.
		injectIfNeeded();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Null when injectIfNeeded found no dagger.hilt.internal.GeneratedComponentManager application.
		if (viewModelHolder != null) {
			viewModelHolder.clear();
		}
	}
}
