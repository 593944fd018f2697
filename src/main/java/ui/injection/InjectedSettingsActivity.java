/*
 * Abstract activity base that obtains a Hilt component for its subclass and injects its members as
 * soon as a context exists. The constructor registers a context-available listener that calls
 * injectOnContextAvailable, which passes this activity to SettingsActivityInjector through the
 * lazily created ActivityComponentManager. After super.onCreate, injectOnCreate fetches the
 * manager's SavedStateHandleHolder, and onDestroy clears that holder. The injected flag limits
 * injection to one run.
 */
package ui.injection;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.base.BaseActivity;

/**
 * Base class for {@link com.evrolor.talretor.ui.settings.SettingsActivity} that sets up its Hilt
 * component and injects its members as soon as a context is available.
 */
public abstract class InjectedSettingsActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    // Initialized lazily when first needed.
    public volatile ActivityComponentManager componentManager;
    /**
     * Lock used only for the first creation of componentManager; final so every thread shares it.
     */
    public final Object componentLock = new Object();
    /**
     * Kept so onDestroy can clear the same holder that injectOnCreate fetched.
     */
    public SavedStateHandleHolder retainedHandle;
    public boolean injected = false;

    public InjectedSettingsActivity() {
        super();
        // The listener has to be registered before onCreate, which is when the context-available
        // callback is dispatched.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectOnContextAvailable();
                    }
                });
    }

    // Hands the creation extras to the component's holder the first time it needs them.
    private void injectOnCreate() {
        // Only an application that is a GeneratedComponentManager gets a retained handle; otherwise it stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            retainedHandle = componentManager().getSavedStateHandleHolder();
            // Extras are set only on an invalid holder, so a holder that already has them keeps
            // its own.
            if (retainedHandle.isInvalid()) {
                retainedHandle.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so Hilt can supply view models requested by this activity.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectOnCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed without injectOnCreate having stored a
        // holder.
        if (retainedHandle != null) {
            retainedHandle.clear();
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile read skips the lock once set, and the re-check
        // inside keeps two threads from creating two managers.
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
     * Overridable hook for the manager; componentManager() calls it at most once per activity.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectOnContextAvailable() {
        // Set before the call below, so a second callback, or a failed first try, does not inject
        // again; a component that does not implement SettingsActivityInjector makes the cast throw
        // ClassCastException.
        if (!injected) {
            injected = true;
            ((SettingsActivityInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        // Delegates through componentManager(), so the first call also creates the manager.
        return componentManager().generatedComponent();
    }

}
