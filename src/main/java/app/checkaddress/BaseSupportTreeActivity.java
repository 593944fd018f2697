/*
 * Connects an activity to Hilt. A context-available listener registered in the constructor calls
 * injectOnce, which casts the lazily built activity component to SupportTreeInjector and injects
 * this instance as a SupportTreeActivity. After super.onCreate, injectIfNeeded fetches the
 * component's SavedStateHandleHolder and supplies view-model creation extras when the holder is
 * invalid; onDestroy clears that holder. The default view-model factory is routed through Hilt's
 * activity factory.
 */
package app.checkaddress;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.evrolor.print.ui.support.SupportTreeActivity;

import app.base.BaseActivity;

// Hilt base that injects SupportTreeActivity once a context is available.
public abstract class BaseSupportTreeActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Volatile for the double-checked creation in componentManager().
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentCache;
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * Stays null until onCreate finds an Application that implements GeneratedComponentManager.
     */
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder componentHolder;

    public BaseSupportTreeActivity() {
        // Registered in the constructor so that the listener is in place before the activity's
        // context becomes available.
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

    /**
     * Needs the Application to implement dagger.hilt.internal.GeneratedComponentManager; otherwise no holder is created.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            componentHolder = componentManager().getSavedStateHandleHolder();
            // Extras are supplied only when the holder reports itself invalid; a valid holder is
            // left unchanged.
            if (componentHolder.isInvalid()) {
                componentHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (componentCache == null) {
            synchronized (componentLock) {
                if (componentCache == null) {
                    componentCache = createComponentManager();
                }
            }
        }
        return componentCache;
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    public void injectOnce() {
        if (!injected) {
            // Set before injecting, so a repeated context-available callback does nothing.
            injected = true;
            ((SupportTreeInjector) generatedComponent()).injectSupportTree((SupportTreeActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The holder is null when the Application check failed, so there is nothing to clear.
        if (componentHolder != null) {
            componentHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
