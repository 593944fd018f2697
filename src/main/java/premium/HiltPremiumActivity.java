/*
 * Adds Hilt injection to the premium purchase activity. A listener registered in the constructor
 * injects the activity, cast to PremiumActivity, through the component's PremiumActivityInjector
 * as soon as a context is available. The component manager is built lazily once under a lock.
 * After onCreate, the SavedStateHandleHolder is fetched and primed with creation extras, and
 * onDestroy clears it. View models are created through Hilt's activity factory.
 */
package premium;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.evrolor.talretor.ui.premium.PremiumActivity;

import app.injection.BasePurchaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltPremiumActivity extends BasePurchaseActivity implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder savedStateHolder;
    /**
     * Volatile so the double-checked creation in componentManager publishes a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injectActivity so the component injects this activity once.
     */
    public boolean m_bInject = false;

    public HiltPremiumActivity() {
        super();
        // Registered in the constructor so the listener already exists when onCreate makes the
        // context available.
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

    private void initSavedStateHandle() {
        // The holder is only fetched when the application hosts a generated component. Otherwise
        // it stays null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHolder = componentManager().getSavedStateHandleHolder();
            boolean invalid = savedStateHolder.isInvalid();

            // An invalid holder gets the default view-model creation extras, so saved state
            // handles can be built for this activity.
            if (invalid) {
                savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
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

    /**
     * The cast assumes the concrete subclass is PremiumActivity, and the component must implement
     * PremiumActivityInjector.
     */
    public void injectActivity() {
        if (!m_bInject) {
            m_bInject = true;
            ((PremiumActivityInjector) generatedComponent()).injectPremiumActivity(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, by which point the context listener has injected the
        // activity.
        initSavedStateHandle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cleared only if initSavedStateHandle actually fetched a holder.
        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
