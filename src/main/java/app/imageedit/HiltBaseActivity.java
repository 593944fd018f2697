/*
 * An activity base on top of BaseActivity that carries out Hilt injection for the full-screen
 * viewer. A listener registered in the constructor calls inject when the context becomes
 * available. inject casts the generated component to FullScreenInjector and passes this activity
 * to it, once only. onCreate fetches and, if needed, fills the saved-state holder when the
 * application is a Hilt component holder, and onDestroy clears it. The component manager is built
 * lazily under componentLock and is the one source of the component.
 */
package app.imageedit;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import com.evrolor.image.ui.FullScreenImageViewerActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Assigned only in injectIfNeeded, and left null when the application is not a
     * GeneratedComponentManager.
     */
    public SavedStateHandleHolder savedStateHelper;
    /**
     * Volatile, because componentManager reads it outside the lock.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    /**
     * Ensures that the injector runs only once for the life of the activity.
     */
    public boolean injectionDone;

    public HiltBaseActivity() {
        super();
        this.componentLock = new Object();
        this.injectionDone = false;
        // The listener has to be registered before creation starts, or the context callback would
        // have nothing to call.
        this.registerContextListener();
    }

    private void injectIfNeeded() {
        if(this.getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHelper = this.componentManager().getSavedStateHandleHolder();
            // Creation extras are supplied only when the holder reports that it has none yet.
            if(this.savedStateHelper.isInvalid()) {
                this.savedStateHelper.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    private void registerContextListener() {
        OnContextAvailableListener listener = new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltBaseActivity.this.inject();
            }
        };
        this.addOnContextAvailableListener(listener);
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Uses double-checked locking: lock-free once set, and only one manager is created even
        // when several threads race.
        if(this.componentManager == null) {
            synchronized(this.componentLock) {
                if(this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public void inject() {
        if(!this.injectionDone) {
            this.injectionDone = true;
            ((FullScreenInjector)this.generatedComponent()).injectFullScreen(((FullScreenImageViewerActivity)UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models are resolved through Hilt's activity factory, with super's factory as the
        // fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, because the default view model creation extras depend on the
        // activity being created.
        this.injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(this.savedStateHelper != null) {
            this.savedStateHelper.clear();
        }
    }
}
