/*
 * Base activity that connects DigitalArticleActivity to a Hilt activity component. The constructor
 * registers a listener that injects fields once the context is available. onCreate then binds the
 * saved-state holder used by view models, and onDestroy clears it. Injection, generatedComponent
 * and that holder all go through one lazily created ActivityComponentManager.
 */
package app.di.article;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltArticleActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Set only in onCreate, and only when the application is a Hilt component manager; otherwise
     * it stays null, which is why onDestroy checks it.
     */
    public SavedStateHandleHolder componentHolder;
    /**
     * Volatile so that the unlocked first check in componentManager sees a fully built manager
     * published by another thread.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltArticleActivity() {
        // Registering in the constructor puts the listener in place before ComponentActivity
        // reports that its context is available during onCreate.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Fires inside super.onCreate, so injected fields are set before
                // initViewModelComponent runs and before any subclass code that follows
                // super.onCreate.
                injectActivity();
            }
        });
    }

    private void initViewModelComponent() {
        if (getApplication() instanceof GeneratedComponentManager) {
            componentHolder = componentManager().getSavedStateHandleHolder();
            // Default creation extras are supplied only when the holder reports itself invalid;
            // otherwise its existing state is kept.
            if (componentHolder.isInvalid()) {
                componentHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer test skips the lock once the manager exists, and the
        // inner test stops two threads that both saw null from each creating a manager.
        if (activityComponentManager == null) {
            synchronized (componentLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = createActivityComponentManager();
                }
            }
        }
        return activityComponentManager;
    }

    /**
     * Overridable hook that componentManager calls at most once per activity and then caches.
     */
    public ActivityComponentManager createActivityComponentManager() {
        return new ActivityComponentManager(this);
    }

    // Performs member injection at most once.
    public void injectActivity() {
        // The generated component is cast to ArticleActivityInjector, so the component built for
        // this activity has to implement that interface.
        if (!injected) {
            injected = true;
            ((ArticleActivityInjector) generatedComponent()).injectActivity(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt view models are built from the activity
        // component, while other view models still use the default.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, by which point the context listener has already performed
        // injection.
        initViewModelComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder componentHolder = this.componentHolder;
        if (componentHolder != null) {
            // Releases the holder's saved-state data along with the activity.
            componentHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
