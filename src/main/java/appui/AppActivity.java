/*
 * Injects LaunchActivity's fields from a lazily built Hilt activity component and ties that
 * component's saved-state handle holder to the activity's lifecycle. The constructor registers a
 * context callback that runs inject ahead of onCreate. onCreate then asks the same component
 * manager for the holder and gives it view model creation extras when it reports itself invalid.
 * onDestroy clears the holder. generatedComponent and the view model factory both go through
 * componentManager, whose locked double check builds the manager only once.
 */
package appui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import analytics.EventTracker;

import com.evrolor.talretor.ui.launch.LaunchActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import javax.inject.Inject;

/**
 * Hilt base of the launch activity: its members, and the analytics tracker it logs the app open
 * with, are injected once a context is available, before onCreate.
 */
public abstract class AppActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    /**
     * Set by the member injection in inject, so it is null until the context callback has run.
     */
    @Inject
    public EventTracker analytics;

    private final Object componentLock = new Object();
    /**
     * Volatile so a thread that skips the lock in componentManager still sees a fully built
     * manager.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Stays null when the application has no generated component, which is why onDestroy checks it
     * before clearing.
     */
    private SavedStateHandleHolder savedStateHandleHolder;
    private boolean injected = false;

    public AppActivity() {
        // Registered in the constructor, because context-available callbacks fire before onCreate,
        // too early to register them later.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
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
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models can then come from the Hilt component, with the framework factory as the
        // fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // creating two managers.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    /**
     * The cast means this base backs only LaunchActivity; the flag keeps a second context
     * callback from injecting twice.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((LaunchActivityInjector) generatedComponent()).injectLaunchActivity(
                    (LaunchActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
