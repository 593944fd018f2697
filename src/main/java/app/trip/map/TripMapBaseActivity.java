/*
 * Base activity that wires Dagger Hilt injection into TripMapActivity. The constructor registers a
 * listener that calls injectOnce once a context is available. injectOnce takes the component from
 * a lazily built ActivityComponentManager and injects this activity through
 * TripMapActivityComponent. onCreate then sets up the saved-state holder, which onDestroy clears,
 * and the view model factory is routed through Hilt.
 */
package app.trip.map;

import android.content.Context;
import android.os.Bundle;

import app.base.BaseActivity;

import com.evrolor.talretor.ui.tripmap.TripMapActivity;

public abstract class TripMapBaseActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Built lazily by componentManager(). It is volatile so that the unlocked first read sees a
     * fully published manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder lifecycleHelper;
    /**
     * Guards injectOnce so that injection happens at most once per instance.
     */
    public boolean injected = false;

    /**
     * Registered from the constructor, so injection is already queued before any lifecycle
     * callback runs.
     */
    class InjectionListener implements androidx.activity.contextaware.OnContextAvailableListener {
        InjectionListener() {
        }

        public void onContextAvailable(Context context) {
            TripMapBaseActivity.this.injectOnce();
        }
    }

    public TripMapBaseActivity() {
        initInjection();
    }

    private void initInjection() {
        addOnContextAvailableListener(new InjectionListener());
    }

    private void initSavedStateHelper() {
        // The helper is assigned only when the application is a GeneratedComponentManager; the
        // extras are set only while the holder is invalid.
        if ((getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) && (this.lifecycleHelper = this.componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.lifecycleHelper.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Uses double-checked locking. The outer null check skips the lock once the manager exists,
     * and the inner check stops two racing threads from each creating a manager.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable factory, called at most once because componentManager() calls it under
     * componentLock.
     */
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    /**
     * The flag is set before injecting, so a re-entrant call does nothing. The component must
     * implement TripMapActivityComponent, or the cast throws ClassCastException.
     */
    public void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((TripMapActivityComponent) this.generatedComponent()).injectTripMap((TripMapActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Wraps the default factory so that view models are created through Hilt's activity factory.
     */
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * super.onCreate comes first, so the holder is set up after the activity's base creation.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHelper();
    }

    public void onDestroy() {
        super.onDestroy();
        // lifecycleHelper stays null when the application is not a GeneratedComponentManager,
        // because the assignment sits behind the instanceof check.
        if (this.lifecycleHelper != null) {
            this.lifecycleHelper.clear();
        }
    }
}
