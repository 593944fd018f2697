/*
 * Sets up dependency injection for the main activity through Hilt's component manager. The
 * constructor registers a context listener, which ComponentActivity fires during super.onCreate,
 * so inject runs once before the rest of onCreate. The component manager is built lazily on first
 * use and shared by generatedComponent and inject. onCreate fetches the SavedStateHandleHolder and
 * onDestroy clears it, and the default ViewModel factory is wrapped so that Hilt can supply
 * ViewModels.
 */
package com.evrolor.talretor.ui.main;

import android.content.Context;

import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.main.injection.MainActivityInjector;
import app.resources8.LegalDialogActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseMainActivity extends LegalDialogActivity implements GeneratedComponentManagerHolder {

    /**
     * Guards inject so the activity's fields are injected at most once even if the context
     * listener fires again.
     */
    public boolean injected = false;

    private final Object componentLock = new Object();
    /**
     * volatile so the double-checked creation in componentManager publishes a fully built manager
     * to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Stays null when the application is not a GeneratedComponentManager, which is why onDestroy
     * checks for null.
     */
    private SavedStateHandleHolder savedStateHandleHolder;


    public BaseMainActivity() {
        setupInjection();
    }

    /**
     * The listener must be added in the constructor, before onCreate dispatches context
     * availability, or inject would never run.
     */
    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                inject();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the generated component on the application there is no holder to fetch.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder has no creation extras yet, so the activity's default ViewModel
            // creation extras are supplied.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            // Releases the holder's saved state when the activity is destroyed.
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory is placed in front of the superclass factory, which it receives
        // for ViewModels that it does not provide itself.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Checks once without the lock for speed, then again inside it so two threads cannot both
        // create a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        if (!injected) {
            // Set before injecting so that a nested call made while injection is running returns
            // at once.
            injected = true;
            MainActivityInjector injector =
                    (MainActivityInjector) generatedComponent();
            // The cast needs the running instance to be a MainActivity; any other subclass throws
            // ClassCastException here.
            injector.injectMainActivity((MainActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
