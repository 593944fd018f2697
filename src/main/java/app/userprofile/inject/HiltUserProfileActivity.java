/*
 * Base activity that connects UserProfileActivity to Hilt injection. The constructor registers a
 * context-available callback that injects fields once, through the component cast to
 * UserProfileActivityInjector. That component comes from an ActivityComponentManager created
 * lazily and shared by componentManager and generatedComponent. onCreate then fetches a
 * SavedStateHandleHolder that onDestroy clears, and the ViewModel factory is routed through
 * DefaultViewModelFactories.
 */
package app.userprofile.inject;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import com.evrolor.talretor.ui.userprofile.UserProfileActivity;

public abstract class HiltUserProfileActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * volatile so the double-checked creation in componentManager publishes a fully built manager
     * across threads.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder viewModelHolder;
    public final Object componentLock = new Object();
    /**
     * Set before the injector call, so later callbacks do nothing even if the first injection
     * threw.
     */
    public boolean injected = false;

    public HiltUserProfileActivity() {
        super();
        // Registered in the constructor so the listener exists before the activity's context
        // becomes available.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectOnce();
            }
        });
    }

    private void initViewModelHolder() {
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            // The holder is only obtained when the application implements dagger.hilt.internal.GeneratedComponentManager; otherwise it
            // stays null and onDestroy skips it.
            viewModelHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder is given this activity's default ViewModel creation extras.
            if (viewModelHolder.isInvalid()) {
                viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once created; the inner check
        // under componentLock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager.
     */
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        // Overridable hook; componentManager calls it only while no manager is stored.
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    /**
     * Injects the activity's fields once.
     */
    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((UserProfileActivityInjector) generatedComponent()).injectUserProfileActivity((UserProfileActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory rather than replacing it, so the superclass factory is still
        // passed on to DefaultViewModelFactories.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initViewModelHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the application is not a dagger.hilt.internal.GeneratedComponentManager or onCreate never ran.
        if (viewModelHolder != null) {
            viewModelHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        // injectOnce casts this result to UserProfileActivityInjector, which throws
        // ClassCastException if the component does not implement it.
        return componentManager().generatedComponent();
    }
}
