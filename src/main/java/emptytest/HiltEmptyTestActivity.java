/*
 * Creates a Dagger Hilt activity component for EmptyTestActivity and injects its members through
 * EmptyTestActivityInjector. A listener registered in the constructor triggers inject when a
 * context becomes available. inject builds the component manager on first use and runs its body
 * once. After super.onCreate, the manager's SavedStateHandleHolder is fetched and given creation
 * extras if needed, and onDestroy clears it when one was assigned.
 */
package emptytest;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import com.evrolor.talretor.ui.launch.EmptyTestActivity;

/**
 * Base class of {@link EmptyTestActivity} that sets up its component and injects its members
 * once a context is available.
 */
public abstract class HiltEmptyTestActivity extends BaseActivity implements
        dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Volatile so a manager assigned under componentManagerLock is seen fully built by the
     * unlocked first check.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Flipped to true before the injector call, making inject a no-op on every later call.
     */
    public boolean injected = false;


    public HiltEmptyTestActivity() {
        // Done in the constructor so the listener exists before ComponentActivity dispatches
        // context availability during onCreate.
        registerContextListener();

    }

    private void registerContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked locking keeps creation to one manager even when several threads call componentManager
        // together.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager for this activity.
     */
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }


    public void inject() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the activity component does not implement
            // EmptyTestActivityInjector.
            EmptyTestActivityInjector injector = ((EmptyTestActivityInjector) generatedComponent());

            EmptyTestActivity self = (EmptyTestActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            injector.injectActivity(self);
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets view models for this activity draw on its component while falling back to the
        // default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public SavedStateHandleHolder savedStateHandleHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandles();
    }

    private void initSavedStateHandles() {

        Application application = getApplication();

        // Holder setup is skipped when the application is not a dagger.hilt.internal.GeneratedComponentManager, leaving the holder
        // null.
        if (application instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Only an invalid holder gets the default creation extras; a valid one is left
            // unchanged.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // The holder is null when the application check failed, so clear is skipped in that case.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
