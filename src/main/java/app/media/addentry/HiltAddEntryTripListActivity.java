/*
 * Base activity that injects an AddEntryTripListActivity from its Hilt component. The constructor
 * registers a listener so injectActivity runs once the context is available, fetching the
 * generated component from a lazily built ActivityComponentManager and casting it to
 * AddEntryTripListInjector. onCreate then gives the component's SavedStateHandleHolder the view
 * model creation extras, and onDestroy clears that holder. The manager is created at most once per
 * instance under componentLock, and generatedComponent and the view model factory both go through
 * it.
 */
package app.media.addentry;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import com.evrolor.talretor.ui.addentrytriplist.AddEntryTripListActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltAddEntryTripListActivity extends BaseActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile so the double-checked creation in componentManager() publishes the finished manager to other
     * threads.
     */
    public volatile ActivityComponentManager componentManager;

    /**
     * Monitor for the one-time creation of componentManager; being final, every thread locks the
     * same object.
     */
    public final Object componentLock = new Object();

    /**
     * Set before the injector is called, so a second injectActivity call returns without injecting
     * again.
     */
    public boolean injected = false;

    /**
     * Kept so onDestroy clears the same holder that injectIfNeeded configured.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    public HiltAddEntryTripListActivity() {
        super();
        // Registering in the constructor puts the listener in place before any lifecycle callback
        // can make the context available.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    // Hands the view model creation extras to the component's holder when it asks for them.
    private void injectIfNeeded() {
        // The holder is set up only when the Application is a GeneratedComponentManager. Otherwise the holder stays
        // null and onDestroy skips it.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Extras are set only while isInvalid() reports true; otherwise the holder is left
            // unchanged.
            boolean shouldAddExtras = savedStateHandleHolder.isInvalid();
            if (shouldAddExtras) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The unlocked first check keeps later calls cheap; the second check inside the lock stops
        // two threads that both saw null from building two managers.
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
     * Called at most once, from componentManager; a subclass can override it to supply a different
     * manager.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        if (!injected) {
            injected = true;
            ((AddEntryTripListInjector) generatedComponent()).injectAddEntryTripListActivity(
                    (AddEntryTripListActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        // Goes through componentManager(), so the first call here also creates the manager.
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt, which returns a factory built around it for this
        // activity.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
