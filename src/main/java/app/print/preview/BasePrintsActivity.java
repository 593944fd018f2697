/*
 * Connects an activity to Hilt. The constructor registers a listener that, once a context is
 * available, casts the lazily created activity component to PrintsActivityInjector and injects
 * this instance as a PrintsActivity. onCreate then links a SavedStateHandleHolder from the
 * component and fills in its extras when it is invalid; onDestroy clears it. The view-model
 * factory is delegated to Hilt's activity factory.
 */
package app.print.preview;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.evrolor.print.ui.article.prints.PrintsActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import app.base.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.UnsafeCasts;


/**
 * Hilt base that injects PrintsActivity once a context is available.
 */
public abstract class BasePrintsActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the double-checked creation in componentManager() publishes a fully built manager.
     */
    public volatile ActivityComponentManager componentCache;
    /**
     * Monitor for the one-time creation of componentCache.
     */
    public final Object componentLock = new Object();
    /**
     * Set before the inject call, so injection happens at most once per instance.
     */
    public boolean injected = false;
    /**
     * Holder taken from the component in onCreate and cleared in onDestroy.
     */
    public SavedStateHandleHolder componentHolder;

    public BasePrintsActivity() {
        // Registering here, before any lifecycle callback, makes sure the listener exists when the
        // context becomes available.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectOnce();
            }
        });
    }

    /**
     * Runs only when the Application implements GeneratedComponentManager; otherwise componentHolder stays null.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof GeneratedComponentManager) {
            componentHolder = componentManager().getSavedStateHandleHolder();
            // A holder that is already valid keeps its existing extras.
            if (componentHolder.isInvalid()) {
                componentHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentCache == null) {
            synchronized (componentLock) {
                // Checked again under the lock, so concurrent first callers share one manager.
                if (componentCache == null) {
                    componentCache = createComponentManager();
                }
            }
        }
        return componentCache;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((PrintsActivityInjector) generatedComponent()).injectPrints((PrintsActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs before the holder setup, which reads the Application and the
        // view-model creation extras.
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (componentHolder != null) {
            componentHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
