/*
 * Base activity that wires a picker activity into Dagger Hilt injection. The constructor registers
 * a context-available listener. When that listener fires, injectActivity asks the lazily built
 * ActivityComponentManager for its generated component, casts it to GeneralPickerInjector and
 * injects this instance, at most once per instance. After super.onCreate, the component's
 * SavedStateHandleHolder is stored and may receive view-model creation extras, and onDestroy
 * clears it. View models come from Hilt's activity factory, which wraps the superclass default.
 */
package app.picker;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import com.evrolor.image.ui.melrebex.BaseMelreBexActivity;
import com.evrolor.image.ui.melrebex.GeneralMelreBexActivity;

public abstract class HiltMelreBexActivity extends BaseMelreBexActivity implements GeneratedComponentManagerHolder {
	public SavedStateHandleHolder componentHolder;
	/**
	 * Volatile, so the double-checked locking in componentManager() can read a fully built manager
	 * on later calls without taking the lock.
	 */
	public volatile ActivityComponentManager componentManager;
	public final Object componentLock = new Object();
	/**
	 * Set before the component call, so a failing injection is not retried by a later context
	 * callback.
	 */
	public boolean injected = false;

	@Override
	public final ActivityComponentManager componentManager() {
		// The outer test skips the lock once the manager exists. The inner test stops two threads
		// that both saw null from each building a manager.
		if (this.componentManager == null) {
			synchronized (this.componentLock) {
				if (this.componentManager == null) {
					this.componentManager = this.createComponentManager();
				}
			}
		}

		return this.componentManager;
	}

	/**
	 * Overridable factory; componentManager() calls it at most once per instance.
	 */
	public ActivityComponentManager createComponentManager() {
		return new ActivityComponentManager(this);
	}

	public void injectActivity() {
		if (!this.injected) {
			this.injected = true;
			((GeneralPickerInjector)this.generatedComponent()).injectPickerActivity((GeneralMelreBexActivity)UnsafeCasts.unsafeCast(this));
		}

	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Hilt supplies the view models it knows about, and the superclass factory passed in
		// serves the rest.
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final Object generatedComponent() {
		return this.componentManager().generatedComponent();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// ComponentActivity fires context-available listeners inside super.onCreate, so injection
		// has already happened before holder setup runs.
		super.onCreate(savedInstanceState);
		this.initComponentHolder();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The field stays null only when initComponentHolder found an application that is not a
		// GeneratedComponentManager.
		SavedStateHandleHolder holder = this.componentHolder;
		if (holder != null) {
			holder.clear();
		}
	}

	public HiltMelreBexActivity() {
		// Registering here puts the listener in place before the activity's context becomes
		// available.
		this.initInjection();
	}

	// Injects the activity as soon as a context is available.
	private void initInjection() {
		this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
			@Override
			public void onContextAvailable(Context context) {
				HiltMelreBexActivity.this.injectActivity();
			}
		});
	}

	/**
	 * Takes a holder only when the application implements GeneratedComponentManager, and passes it
	 * the view-model creation extras only while the holder is invalid.
	 */
	private void initComponentHolder() {
		// Because of the short-circuit &&, componentManager() is not built here for other
		// applications. When it is reached, the holder is stored even if isInvalid() is false, so
		// onDestroy still clears it.
		if (this.getApplication() instanceof GeneratedComponentManager && (this.componentHolder = this.componentManager().getSavedStateHandleHolder()).isInvalid()) {
			this.componentHolder.setExtras(this.getDefaultViewModelCreationExtras());
		}
	}
}
