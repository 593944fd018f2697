/*
 * Sets up Hilt injection for a sign-up activity. The constructor registers a listener that injects
 * fields once a context exists, and componentManager() lazily builds the single
 * ActivityComponentManager that both injection and view model setup read from. onCreate fetches a
 * SavedStateHandleHolder only when the application is a GeneratedComponentManager, and onDestroy
 * clears it. injectActivity casts this to SignUpActivity, so the running instance must be one.
 */
package app.auth2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import com.evrolor.auth.ui.register.SignUpActivity;

public abstract class BaseSignUpActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Holds the SavedStateHandleHolder, not the component manager returned by componentManager().
     * It stays null when the application is not a GeneratedComponentManager, which is why
     * onDestroy checks for null.
     */
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder componentManager;

    public final void registerContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseSignUpActivity.this.injectActivity();
            }
        });
    }

    public BaseSignUpActivity() {
        registerContextListener();
    }

    /**
     * Volatile so that a thread skipping the lock still sees a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager component;
    public final Object componentLock = new Object();
    /**
     * Set before the inject call, so injection runs at most once per instance.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked locking: the lock is taken only while no manager exists, and the inner
        // check stops two threads from each creating one.
        if (this.component == null) {
            synchronized(this.componentLock) {
                if (this.component == null) {
                    this.component = createComponent();
                }
            }
        }
        return this.component;
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponent() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    public final void injectIfNeeded() {
        // View model components are only set up when the application implements dagger.hilt.internal.GeneratedComponentManager.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            dagger.hilt.android.internal.managers.SavedStateHandleHolder viewModelComponentBuilder = componentManager().getSavedStateHandleHolder();
            this.componentManager = viewModelComponentBuilder;
            if (viewModelComponentBuilder.isInvalid()) {
                this.componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public void injectActivity() {
        if (!this.injected) {
            this.injected = true;
            ((SignUpActivityInjector) generatedComponent()).inject((SignUpActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, which Hilt's activity factory receives as its delegate.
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
        dagger.hilt.android.internal.managers.SavedStateHandleHolder viewModelComponentBuilder = this.componentManager;
        if (viewModelComponentBuilder != null) {
            viewModelComponentBuilder.clear();
        }
    }
}
