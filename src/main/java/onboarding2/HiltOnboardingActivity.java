/*
 * Base activity that connects the onboarding screen to Hilt. A listener registered in the
 * constructor injects the activity once, when its context becomes available, through an
 * ActivityComponentManager that is created on first use. onCreate then takes the
 * SavedStateHandleHolder from that manager and gives it view-model creation extras if it reports
 * invalid. onDestroy clears the holder. View models are created through Hilt's activity factory,
 * which wraps the default factory.
 */
package onboarding2;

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

public abstract class HiltOnboardingActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Lock object used only while the component manager is being created.
     */
    public final Object componentLock = new Object();
    /**
     * Volatile so that the unlocked first null check in componentManager() sees a fully built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Set before injection starts, so injectOnce runs the injection at most once per instance.
     */
    public boolean injected = false;
    /**
     * Stays null when the application is not a GeneratedComponentManager. The null check in
     * onDestroy relies on this.
     */
    public SavedStateHandleHolder lifecycleComponent;

    public HiltOnboardingActivity() {
        // Registering in the constructor lets injection run as soon as the activity's context
        // becomes available.
        this.registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltOnboardingActivity.this.injectOnce();
            }
        });
    }

    private void injectIfNeeded() {
        // Without an application that implements GeneratedComponentManager there is no Hilt
        // component, so no holder is fetched or set up.
        if (!(this.getApplication() instanceof GeneratedComponentManager)) {
            return;
        }
        this.lifecycleComponent = this.componentManager().getSavedStateHandleHolder();

        // Extras are supplied only when the holder reports invalid, so a holder that is already
        // valid keeps what it has.
        if (this.lifecycleComponent.isInvalid())
            this.lifecycleComponent.setExtras(this.getDefaultViewModelCreationExtras());
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            // The lock plus the second null check ensure only one manager is created when threads
            // race on the first call.
            synchronized (this.componentLock) {
                if (this.componentManager == null)
                    this.componentManager = this.createComponentManager();
            }
        }

        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectOnce() {
        // The generated component must implement OnboardingInjector and this instance must be an
        // OnboardingActivity. Otherwise the call fails at runtime with a cast error.
        if (!this.injected) {
            this.injected = true;
            ((OnboardingInjector) this.generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the factory the superclass would otherwise return.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The holder is null when injectIfNeeded returned early, so clearing is skipped in that
        // case.
        if (this.lifecycleComponent != null)
            this.lifecycleComponent.clear();
    }
}
