/*
 * Wires Hilt injection into ArticleMelreBexActivity on top of BaseMelreBexActivity. The
 * constructor's context-available listener runs inject. inject takes the component from the lazily
 * created ActivityComponentManager, casts it to ArticleMelreBexInjector and injects this activity
 * once. In onCreate the same manager supplies a SavedStateHandleHolder, which gets view-model
 * creation extras when it is invalid, and onDestroy clears that holder.
 */
package app.picker.inject;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import com.evrolor.image.ui.melrebex.BaseMelreBexActivity;
import com.evrolor.print.ui.article.ArticleMelreBexActivity;

public abstract class ArticleMelreBexBaseActivity extends BaseMelreBexActivity implements GeneratedComponentManagerHolder {

    public volatile ActivityComponentManager componentCache;
    public final Object componentLock = new Object();
    /**
     * Set ahead of the injector call, so repeated context callbacks skip injection, and so does a
     * retry after a throw.
     */
    public boolean injected = false;
    /**
     * Stores the manager's SavedStateHandleHolder rather than the ActivityComponentManager.
     */
    public SavedStateHandleHolder componentManager;

    public ArticleMelreBexBaseActivity() {
        // The listener is added during construction so it is registered before the context becomes
        // available.
        setupContextListener();
    }

    private void setupContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Only runs when the application implements GeneratedComponentManager; otherwise componentManager stays null and
     * onDestroy skips it.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof GeneratedComponentManager){
            // May be the first componentManager() call, which creates the manager when inject has
            // not run.
            componentManager = componentManager().getSavedStateHandleHolder();

            // A holder that is already valid keeps its existing extras.
            if (componentManager.isInvalid()) {
                componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    // Lazily creates the component manager with double-checked locking
    @Override
    public final ActivityComponentManager componentManager() {
        // Volatile field plus a second null check under the lock means at most one manager is ever
        // created per activity.
        if (componentCache == null) {
            synchronized (componentLock) {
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

    /**
     * Throws ClassCastException if the concrete subclass is not an ArticleMelreBexActivity.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((ArticleMelreBexInjector) generatedComponent()).injectArticleMelreBex(((ArticleMelreBexActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public final Object generatedComponent(){
        return componentManager().generatedComponent();
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory stays as the delegate that Hilt's activity factory falls back to.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(componentManager != null){
            componentManager.clear();
        }
    }

}
