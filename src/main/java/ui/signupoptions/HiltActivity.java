/*
 * Injects this activity, cast to SignUpOptionsFullScreenActivity, through
 * SignUpOptionsActivityComponent on top of BaseActivity. A listener registered in the constructor
 * triggers injection when the context arrives. The ActivityComponentManager is built on first use,
 * and the injected flag allows one injection per instance. After super.onCreate a
 * SavedStateHandleHolder may be taken and given view-model creation extras, and onDestroy clears
 * it. View models are created through Hilt's activity factory over the default one.
 */
package ui.signupoptions;


import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;


import com.evrolor.auth.ui.signupoptions.SignUpOptionsFullScreenActivity;

public abstract class HiltActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
	public dagger.hilt.android.internal.managers.SavedStateHandleHolder componentHolder;
	public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
	/**
	 * Monitor used only by componentManager(), kept separate from this so other code locking on
	 * the activity cannot delay manager creation.
	 */
	public final Object componentLock = new Object();
	public boolean injected = false;

	@Override
	public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
		// Double-checked: the unlocked read handles the common case, and the locked re-read keeps
		// creation to a single manager.
		if (this.componentManager == null) {
			synchronized (this.componentLock) {
				if (this.componentManager == null) {
					this.componentManager = this.createComponentManager();
				}
			}
		}

		return this.componentManager;
	}

	public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
		return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
	}

	public void injectActivity() {
		if (!this.injected) {
			// The flag is raised before the cast and the injection, so an exception there is not
			// followed by a second attempt.
			this.injected = true;
			((SignUpOptionsActivityComponent)this.generatedComponent()).injectSignUpOptionsActivity((SignUpOptionsFullScreenActivity)dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
		}

	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Hilt handles the view models it knows about and delegates the rest to the superclass
		// factory.
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final Object generatedComponent() {
		return this.componentManager().generatedComponent();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The context listeners run inside super.onCreate, so the activity is already injected
		// when the holder is set up.
		super.onCreate(savedInstanceState);
		this.initComponentHolder();
	}

	/**
	 * The holder is null when the application was not dagger.hilt.internal.GeneratedComponentManager or the holder check failed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		dagger.hilt.android.internal.managers.SavedStateHandleHolder holder = this.componentHolder;
		if (holder != null) {
			holder.clear();
		}
	}

	public HiltActivity() {
		// The constructor is the earliest point, so the listener exists before any context
		// callback.
		this.initInjection();
	}

	// Injects the activity as soon as a context is available.
	private void initInjection() {
		this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
			@Override
			public void onContextAvailable(Context context) {
				HiltActivity.this.injectActivity();
			}
		});
	}

	/**
	 * Holder setup happens only when the application implements dagger.hilt.internal.GeneratedComponentManager and the holder's b() returns
	 * true.
	 */
	private void initComponentHolder() {
		// The && stops componentManager() from being reached for other applications. Otherwise the
		// field is assigned whatever isInvalid() then returns.
		if (this.getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager && (this.componentHolder = this.componentManager().getSavedStateHandleHolder()).isInvalid()) {
			this.componentHolder.setExtras(this.getDefaultViewModelCreationExtras());
		}
	}
}
