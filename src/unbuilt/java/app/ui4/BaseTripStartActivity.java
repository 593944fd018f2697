package app.ui4;

import a00.h_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import c00.c_2;
import c00.e_2;

import com.evrolor.talretor.ui.tripstart.TripStartActivity;

/**
 * Injects on the first available context and creates the component manager lazily, at most once.
 */
public abstract class BaseTripStartActivity extends BaseActivity implements
		c_2 {
	// Generated component manager
	public volatile a00.a_2 componentManager;
	// Generated component manager lock
	public final Object componentLock = new Object();
	public h_2 viewModelHolder;
	public boolean injected = false;

	public BaseTripStartActivity() {
		registerInjectListener();
	}

	private void registerInjectListener() {
		addOnContextAvailableListener(new g.b_2() {
			@Override
			public void a(Context context) {
				// Called from the context-available callback, so fields are set before onCreate
				// body code runs.
				inject();
			}
		});
	}

	// Hands the default view-model creation extras to the component holder
	private void injectIfNeeded() {
		if (getApplication() instanceof c00.b_2) {
			// Only when the application implements c00.b_2; otherwise viewModelHolder stays null
			// and onDestroy skips it.
			viewModelHolder = f1().b();
			if (viewModelHolder.b()) {
				viewModelHolder.c(getDefaultViewModelCreationExtras());
			}
		}
	}

	// Generated component access
	@Override
	public final Object s0() {
		return f1().s0();
	}

	public a00.a_2 createComponentManager() {
		return new a00.a_2(this);
	}

	@Override
	public final a00.a_2 f1() {
		// Double-checked on the volatile field so concurrent callers still share a single manager.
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
			// Flag is set before injecting, so a failed injection is not retried.
			injected = true;
			((TripStartActivityInjector) s0()).inject((TripStartActivity) e_2.a(
					this));
		}
	}

	@Override
	public ViewModelProvider.Factory
	getDefaultViewModelProviderFactory() {
		return zz.a_2.a(this,
				super.getDefaultViewModelProviderFactory());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		injectIfNeeded();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Null when injectIfNeeded found no c00.b_2 application.
		if (viewModelHolder != null) {
			viewModelHolder.a();
		}
	}
}
