/*
 * Hilt base activity that injects the LormeRixActivity subclass once and wires saved-state and
 * ViewModel-factory support. The constructor registers a context-available listener that calls
 * injectOnce. androidx dispatches that listener inside ComponentActivity.onCreate, so injection
 * happens during super.onCreate, before setupComponent runs. componentManager() lazily creates a
 * single ActivityComponentManager. onCreate stores its SavedStateHandleHolder and onDestroy clears
 * it.
 */
package app.lormerix;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import com.evrolor.talretor.ui.lormerix.LormeRixActivity;

public abstract class LormeRixActivityBase extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * Saved-state holder, set in setupComponent and cleared in onDestroy. It stays null if
     * setupComponent returns early.
     */
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder componentManager;

    /**
     * Volatile, so the unlocked null check in componentManager() sees a fully published manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentProvider;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Registering at construction puts the injection hook in place before any lifecycle callback
     * runs.
     */
    public LormeRixActivityBase() {
        this.registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                LormeRixActivityBase.this.injectOnce();
            }
        });
    }

    private void setupComponent() {
        // Returns early, leaving componentManager null, when the Application is not a Hilt
        // GeneratedComponentManager.
        if (!(getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager)) {
            return;
        }
        dagger.hilt.android.internal.managers.SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
        this.componentManager = holder;
        // When the holder reports invalid, it is given this activity's default ViewModel creation
        // extras.
        if (holder.isInvalid()) {
            this.componentManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupComponent();
    }

    @Override
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked locking on componentLock: only the first caller creates the manager, and
        // later callers skip the lock.
        if (this.componentProvider == null) {
            synchronized (this.componentLock) {
                if (this.componentProvider == null) {
                    this.componentProvider = createComponentManager();
                }
            }
        }
        return this.componentProvider;
    }

    /**
     * Overridable factory for the manager. componentManager() calls it at most once per activity.
     */
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The holder may be null if setupComponent returned early, so it is checked before clear.
        dagger.hilt.android.internal.managers.SavedStateHandleHolder componentHolder = this.componentManager;
        if (componentHolder != null) {
            componentHolder.clear();
        }
    }

    /**
     * The flag is set before inject, so a repeated listener call or a re-entrant call does
     * nothing. The unsafe cast assumes this object is a LormeRixActivity.
     */
    public void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((LormeRixInjector) generatedComponent()).inject((LormeRixActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with Hilt's activity factory, so Hilt ViewModels can be
        // constructed.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
