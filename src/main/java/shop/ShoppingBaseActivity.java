/*
 * Lets Hilt fill ShoppingActivity's fields and supply its view models. The constructor registers a
 * context listener that calls injectMembers. injectMembers takes the component from the lazily
 * built ActivityComponentManager, and the injected flag keeps it to one run. onCreate then takes
 * that manager's SavedStateHandleHolder and gives it creation extras when it is invalid. onDestroy
 * clears the holder.
 */
package shop;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import app.base.BaseActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import com.evrolor.print.ui.shopping.ShoppingActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base of ShoppingActivity: injects its members once a context is available, using a lazily created,
 * lock-guarded component manager.
 */
public abstract class ShoppingBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Called from the constructor, so the listener is in place before the activity gets its
     * context.
     */
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectMembers();
            }
        });
    }

    public final Object componentLock;
    public SavedStateHandleHolder componentManager;
    /**
     * volatile so that the unlocked first read in componentManager() sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManagerInstance;

    private void injectWhenReady() {
        // Without a Hilt application the holder is never fetched and the field stays null.
        if (!(getApplication() instanceof GeneratedComponentManager)) {
            return;
        }
        componentManager = componentManager().getSavedStateHandleHolder();
        // An invalid holder is given the activity's default view model creation extras.
        if (componentManager.isInvalid()) {
            componentManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public boolean injected;

    /**
     * Hilt-bound view models come from the component; others fall back to the wrapped factory.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public ShoppingBaseActivity() {
        componentLock = new Object();
        injected = false;
        registerContextListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectWhenReady();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when injectWhenReady returned early.
        if (componentManager != null) {
            componentManager.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Checked without the lock, then again under it. If two threads both see null, only the
        // first to get the lock creates the manager.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    /**
     * componentManager() calls this at most once, under componentLock.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * The cast means this base must only back ShoppingActivity; any other subclass fails
     * here with a ClassCastException.
     */
    public void injectMembers() {
        // The flag is set before injecting, so a repeated context callback does nothing.
        if (!injected) {
            injected = true;
            ((ShoppingActivityInjector) generatedComponent()).injectShoppingActivity(
                    ((ShoppingActivity) UnsafeCasts.unsafeCast(this)));
        }
    }
}
