/*
 * Gives the article elements activity a lazily built dependency component, and fills the
 * activity's injected fields at most once when its context first becomes available. The
 * constructor registers a listener that calls inject(). inject() gets the component through
 * componentManager() and passes the activity, cast to ArticleElementsActivity, to the injector
 * interface. After super.onCreate, the saved-state holder is taken from the same component
 * manager, and onDestroy clears it. View models are created through a factory tied to that
 * component.
 */
package app.article.inject;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.activity.contextaware.OnContextAvailableListener;
import com.evrolor.print.ui.article.elements.ArticleElementsActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import app.base.BaseActivity;

public abstract class ArticleElementsActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Null until onCreate, and stays null when the application is not a GeneratedComponentManager;
     * onDestroy checks for that.
     */
    public SavedStateHandleHolder componentManager;
    /**
     * Volatile so the unlocked first read in componentManager() sees a fully built instance.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public ArticleElementsActivityBase() {
        // Registered here, before any lifecycle call, so injection is tied to the context becoming
        // available rather than to a later step.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                ArticleElementsActivityBase.this.inject();
            }
        });
    }

    private void setupViewModelComponent() {
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder viewModelComponent = componentManager().getSavedStateHandleHolder();
            this.componentManager = viewModelComponent;
            // Only a holder reporting itself invalid is given the activity's default creation
            // extras; a valid holder keeps its own.
            if (viewModelComponent.isInvalid()) {
                this.componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked: if two threads both see null, the one that takes the lock second finds
        // the first one's instance and creates nothing.
        if (this.activityComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = createComponentManager();
                }
            }
        }
        return this.activityComponentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before the call, so a nested inject() during injection returns at
            // once.
            this.injected = true;
            ((ArticleElementsActivityInjector) generatedComponent()).inject((ArticleElementsActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViewModelComponent();
    }

    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder componentHolder = this.componentManager;
        if (componentHolder != null) {
            componentHolder.clear();
        }
    }
}
