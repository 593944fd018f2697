/*
 * Wires the force update screen into Hilt. The constructor registers a listener that injects the
 * activity as soon as its context becomes available. Injection and the generated component both go
 * through componentManager, which builds one ActivityComponentManager on first use. onCreate then
 * fetches the saved-state holder from that manager, and onDestroy clears it. The view model
 * factory is wrapped so Hilt view models can be created here.
 */
package forceupdate.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.evrolor.update.ui.ForceUpdateActivity;

import forceupdate.ForceUpdateInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of ForceUpdateActivity: builds its dependency component lazily and injects the activity
 * once, before onCreate.
 */
public abstract class BaseActivity extends app.base.BaseActivity implements GeneratedComponentManagerHolder {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the injector call, so any later call to inject does nothing and the activity is
     * injected once.
     */
    public boolean injected = false;

    public SavedStateHandleHolder componentHolder;

    public BaseActivity() {
        this.addContextListener();
    }

    private void addContextListener() {
        this.addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable( Context context) {
                        BaseActivity.this.inject();
                    }
                });
    }

    private void injectIfNeeded() {
        // Without a Hilt-generated application there is no component to ask, so componentHolder
        // stays null and onDestroy skips clearing it.
        if (!(getApplication() instanceof GeneratedComponentManager)) {
            return;
        }

        componentHolder = componentManager().getSavedStateHandleHolder();

        if (componentHolder.isInvalid()) {
            componentHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (this.componentLock) {
                // Checked again under the lock, so two threads that both saw null build only one
                // manager; the volatile field lets other threads see the finished instance.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() { return componentManager().generatedComponent(); }

    public void inject() {
        if (!injected) {
            injected = true;
            ((ForceUpdateInjector) generatedComponent()).injectForceUpdateActivity(
                    (ForceUpdateActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt view models come from the component; other view models fall back to the base
        // factory.
        return DefaultViewModelFactories.getActivityFactory(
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
        if (componentHolder != null) {
            componentHolder.clear();
        }
    }
}
