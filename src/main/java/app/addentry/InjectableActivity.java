/*
 * Base activity that fills an AddEntryActivity's dependencies through Hilt's generated activity
 * component. The constructor registers a context listener that calls inject. inject gets the
 * component from componentManager, casts it to AddEntryActivityInjector and passes this activity
 * cast to AddEntryActivity. The one ActivityComponentManager that componentManager creates also
 * supplies the saved-state holder set up in onCreate and cleared in onDestroy. Subclasses must be
 * AddEntryActivity instances, or the cast in inject fails.
 */
package app.addentry;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import com.evrolor.talretor.ui.addentry.AddEntryActivity;

public abstract class InjectableActivity  extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that a thread reading it outside the lock only sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder retainedHolder;

    public InjectableActivity() {
        this.registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(
                new androidx.activity.contextaware.OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        // Injection is tied to context availability rather than to onCreate; later
                        // calls do nothing because inject checks the injected flag.
                        InjectableActivity.this.inject();
                    }
                }
        );
    }

    @Override
    public final ActivityComponentManager componentManager() {

        // Double-checked locking: the unlocked check skips the lock once a manager exists, and the
        // check inside stops two threads from each building one.
        if (this.componentManager == null) {
            Object localObject = this.componentLock;

            synchronized (localObject) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        // The flag is set before injecting, so a second call, even one made during injection,
        // returns without injecting twice.
        if(!this.injected) { this.injected = true;
            AddEntryActivityInjector localAddEntryActivityInjector = (AddEntryActivityInjector) this.generatedComponent();
            AddEntryActivity addEntryActivity = (AddEntryActivity) UnsafeCasts.unsafeCast(this);
            localAddEntryActivityInjector.inject(addEntryActivity);
        }
    }

    @Override
    public final Object generatedComponent()
    {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void initViewModelExtras()
    {
        // Retained state is set up only when the application implements dagger.hilt.internal.GeneratedComponentManager, so retainedHolder
        // can stay null.
        if ((this.getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager))
        {
            this.retainedHolder = this.componentManager().getSavedStateHandleHolder();
            // Creation extras are written only when the holder reports itself invalid; a holder
            // that is already valid keeps what it has.
            if (this.retainedHolder.isInvalid())
            {
                this.retainedHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        this.initViewModelExtras();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (this.retainedHolder != null) {
            this.retainedHolder.clear();
        }
    }
}
