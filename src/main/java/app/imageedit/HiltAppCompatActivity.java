/*
 * An activity base that wires Hilt injection into the activity lifecycle. The constructor
 * registers a context-available listener, so inject runs once while the activity is being created.
 * inject casts the generated component to ImageEditInjector and hands this activity to it. After
 * super.onCreate, the saved-state holder is taken from the component manager when the application
 * is a Hilt component holder, and onDestroy clears that holder. The component manager is created
 * lazily under componentLock and shared by generatedComponent, inject and the saved-state setup.
 */
package app.imageedit;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.evrolor.image.ui.ImageEditActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltAppCompatActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Stays null unless the application is a GeneratedComponentManager, which is why onDestroy
     * checks it for null.
     */
    public SavedStateHandleHolder savedStateHelper;
    /**
     * Volatile, so a thread that skips the lock in componentManager still sees a fully built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    /**
     * Set before the injection call, so a second context callback does not inject again.
     */
    public boolean injectionDone;

    public HiltAppCompatActivity() {
        super();
        this.componentLock = new Object();
        this.injectionDone = false;
        // Has to happen in the constructor, since the listener must be in place before the
        // activity's context becomes available.
        this.registerContextListener();
    }

    private void injectIfNeeded() {
        // Under any other application class, no holder is fetched and savedStateHelper stays null.
        if(this.getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHelper = this.componentManager().getSavedStateHandleHolder();
            // An invalid holder has no creation extras yet, so it is filled from this activity's
            // default view model extras.
            if(this.savedStateHelper.isInvalid()) {
                this.savedStateHelper.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    private void registerContextListener() {
        OnContextAvailableListener listener = new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltAppCompatActivity.this.inject();
            }
        };
        this.addOnContextAvailableListener(listener);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models are created through Hilt, with super's
        // factory kept as the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, by which point the activity can supply its view model
        // creation extras.
        this.injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(this.savedStateHelper != null) {
            this.savedStateHelper.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Uses double-checked locking. The outer check skips the lock once a manager exists, and
        // the inner check stops two threads from each creating one.
        if(this.componentManager == null) {
            synchronized(this.componentLock) {
                if(this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    /**
     * An overridable hook that componentManager calls at most once.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if(!this.injectionDone) {
            this.injectionDone = true;
            ((ImageEditInjector)this.generatedComponent()).injectImageEdit(((ImageEditActivity)UnsafeCasts.unsafeCast(this)));
        }
    }
}
