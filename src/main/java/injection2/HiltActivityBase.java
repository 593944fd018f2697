/*
 * Hilt injection base for an activity that must be a DestinationActivity. The constructor
 * registers a context-available listener that injects the activity once through the generated
 * component. That component comes from an ActivityComponentManager built lazily under
 * double-checked locking. When the application hosts a generated component, onCreate keeps the
 * manager's SavedStateHandleHolder; if the holder is invalid, onCreate gives it the default
 * ViewModel creation extras. onDestroy clears the holder. The default ViewModel factory is wrapped
 * with Hilt's activity factory.
 */
package injection2;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import com.evrolor.talretor.ui.destination.DestinationActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {

    public SavedStateHandleHolder componentManagerHolder;
    /**
     * volatile so a thread that reads a non-null manager without the lock sees a fully constructed
     * one.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltActivityBase() {
        // Registered in the constructor so the listener is in place before the activity reports
        // its context available; registering later could miss that moment and skip injection.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    private void inject() {
        // Skipped when the application is not a GeneratedComponentManager, leaving
        // componentManagerHolder null so onDestroy does nothing.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.componentManagerHolder = componentManager().getSavedStateHandleHolder();
            // Extras are set only on an invalid holder; a valid one keeps what it already has.
            if (this.componentManagerHolder.isInvalid()) {
                componentManagerHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (this.componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Called from {@link #componentManager()} while componentLock is held.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        // Keeps injection to one run even if the listener fires again; set before the call, so a
        // failed injection is not retried. The cast throws ClassCastException unless this is a
        // DestinationActivity.
        if (!injected) {
            injected = true;
            ((DestinationInjector) generatedComponent()).injectDestinationActivity((DestinationActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getActivityFactory(this, factory);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when inject returned early or onCreate never ran.
        if (componentManagerHolder != null) {
            componentManagerHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
