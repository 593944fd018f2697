/*
 * Binds a Dagger Hilt activity component to OrderCancellationActivity and injects its members via
 * OrderCancellationActivityInjector. The constructor's context listener calls inject. inject runs
 * once and reaches the component through componentManager, which creates the manager lazily under
 * a lock. onCreate fetches the manager's SavedStateHandleHolder when the application is a
 * GeneratedComponentManager and fills in creation extras if it is invalid; onDestroy clears that
 * holder.
 */
package ordercancel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import com.evrolor.print.ui.shop.ordercancel.OrderCancellationActivity;

public abstract class HiltOrderCancellationActivity extends BaseActivity implements
        GeneratedComponentManagerHolder {
    /**
     * Volatile so the lock-free first check in componentManager() never sees a partly built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set before injection so a repeated context callback does not inject twice.
     */
    public boolean injected = false;


    public HiltOrderCancellationActivity() {
        // Registered in the constructor so it is in place before ComponentActivity dispatches
        // context availability inside onCreate.
        registerContextListener();

    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking keeps creation to one manager even when several threads call componentManager()
        // together.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager for this activity.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }


    public void inject() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the component does not implement
            // OrderCancellationActivityInjector.
            OrderCancellationActivityInjector injector = ((OrderCancellationActivityInjector) generatedComponent());

            // The generic cast is erased, but the assignment still checks the type and throws
            // ClassCastException if this is not an OrderCancellationActivity.
            OrderCancellationActivity self = UnsafeCasts.<OrderCancellationActivity>unsafeCast(this);
            injector.inject(self);
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models for this activity can be injected from its
        // component.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public SavedStateHandleHolder savedStateHandleHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandles();
    }

    private void initSavedStateHandles() {

        Application application = getApplication();

        // Holder setup is skipped when the application is not of type GeneratedComponentManager, leaving the holder
        // null.
        if (application instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                // Extras are set only for an invalid holder, leaving a valid holder as it is.
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Skips clear when no holder was assigned in initSavedStateHandles.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
