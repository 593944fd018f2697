/*
 * Supplies Hilt injection to the order list activity. The constructor registers a
 * context-available listener, so injection runs once when ComponentActivity signals its context,
 * going through the lazily built ActivityComponentManager to OrderListActivityInjector. After
 * super.onCreate, the activity fetches the manager's SavedStateHandleHolder, and onDestroy clears
 * it. The view-model factory is wrapped with Hilt's activity factory.
 */
package app.order;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import com.evrolor.print.ui.order.OrderListActivity;

import app.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class OrderListActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * volatile together with the lock in componentManager gives double-checked creation, so
     * concurrent first calls still build one manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public SavedStateHandleHolder viewModelLifecycle;
    /**
     * Set before injecting, so a repeated context callback does not inject twice; if injection
     * throws, the flag stays true and injection is not retried.
     */
    public boolean injected = false;

    public OrderListActivityBase() {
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

    private void injectActivityIfNeeded() {
        // Without a Hilt-generated application, the holder is never fetched and stays null, which
        // is why onDestroy checks it.
        if (!(getApplication() instanceof GeneratedComponentManager)) {
            return;
        }
        viewModelLifecycle = componentManager().getSavedStateHandleHolder();
        // An invalid holder is given the activity's default view-model creation extras.
        if (viewModelLifecycle.isInvalid()) {
            viewModelLifecycle.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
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
     * The cast of this to OrderListActivity holds only when the runtime object is an
     * OrderListActivity.
     */
    public void injectActivity() {
        if (!injected) {
            injected = true;
            ((OrderListActivityInjector) generatedComponent()).injectOrderListActivity(UnsafeCasts.<OrderListActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectActivityIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModelLifecycle != null) {
            viewModelLifecycle.clear();
        }
    }
}
