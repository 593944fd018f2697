package app.userlist;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import com.evrolor.talretor.ui.userlist.UserListActivity;

/**
 * Base activity that injects its members once a context is available.
 */
public abstract class HiltUserListActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Set only when the application implements GeneratedComponentManager; stays null otherwise, which onDestroy checks.
     */
    public SavedStateHandleHolder componentManager;
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerCache;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltUserListActivity() {
        // Registered in the constructor so injection runs before onCreate uses any injected
        // member.
        registerInjectListener();
    }

    // Injects the members as soon as a context is available.
    private void registerInjectListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private void injectIfNeeded() {
        // Without a GeneratedComponentManager application the holder is never fetched and componentManager stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            componentManager = holder;
            // Hand the default creation extras to the holder when it asks for them.
            if (holder.isInvalid()) {
                holder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /** Returns the component manager, creating it once under a lock. */
    @Override
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile cache lets later calls skip the lock, and the
        // second check stops two threads from both creating a manager.
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    /** Creates the component manager for this activity. */
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    // Injects once; the cast holds only for UserListActivity.
    public void inject() {
        if (!injected) {
            // The flag is set before injecting so a repeated context callback cannot inject twice.
            injected = true;
            ((UserListActivityInjector) generatedComponent())
                    .inject((UserListActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models can come from the component.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (componentManager != null) {
            // Released only if injectIfNeeded stored it.
            componentManager.clear();
        }
    }
}
