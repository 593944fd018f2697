/*
 * A Hilt base activity that injects dependencies into a UserSearchActivity. The constructor
 * registers a context-available listener that calls inject. inject obtains the generated component
 * from the lazily created ActivityComponentManager and injects through UserSearchInjector.
 * onCreate prepares the saved-state holder from that same manager, and onDestroy clears it.
 */
package usersearch;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import com.evrolor.talretor.ui.usersearch.UserSearchActivity;

public abstract class HiltBaseActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * Volatile, so the double-checked creation in componentManager publishes a fully built manager
     * to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injection runs, so repeated context-available callbacks inject only once.
     */
    public boolean injected = false;
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

    public HiltBaseActivity() {
        super();
        // Injection is tied to the moment the activity's context becomes available, not to any
        // later lifecycle method.
        registerInjectListener();
    }

    private void registerInjectListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandle() {
        // The holder is only set up when the application is of type dagger.hilt.internal.GeneratedComponentManager; otherwise it stays
        // null.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Extras are supplied only while the holder is invalid, so an already valid holder
            // keeps its state.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }

    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Returns the component manager for the Hilt activity, creating it on first use.
     */
    @Override
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // The unlocked read is the fast path. The second check under componentLock stops two
        // threads from each creating a manager.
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
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    /**
     * Called to inject the Activity if not already injected.
     */
    public void inject() {
        if (!injected) {
            // The instance must be a UserSearchActivity and the component must implement
            // UserSearchInjector, or the checked casts throw.
            injected = true;
            ((UserSearchInjector) generatedComponent()).injectUserSearchActivity((UserSearchActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the default factory from the superclass.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This stays null when the application is not a generated component manager, because
        // initSavedStateHandle then never assigns it.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
