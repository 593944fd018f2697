/*
 * Injects PhotoUploadActivity's members through an activity component manager that is created on
 * first use. The constructor registers a context-available callback that calls inject, and
 * generatedComponent and the view model factory both reach the component through
 * componentManager(). onCreate takes the saved-state handle holder from that manager and gives it
 * creation extras when it is invalid. onDestroy clears the holder.
 */
package app.print.postpurchase;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import com.evrolor.print.ui.PhotoUploadActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of PhotoUploadActivity: injects its members once a context is available, through a
 * lazily created, lock-guarded activity component manager.
 */
public abstract class HiltUploadActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    private final Object componentManagerLock = new Object();
    /**
     * Volatile, so the unlocked first read in componentManager sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Stays null when onCreate skips setup, which is why onDestroy checks it before clearing.
     */
    private SavedStateHandleHolder savedStateHandleHolder;
    private boolean injected = false;

    public HiltUploadActivity() {
        // Injection waits for this callback instead of running in the constructor, where the
        // activity is not yet attached.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the generated component on the application there is no holder to set up.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Extras are set only on an invalid holder, so a valid holder keeps its existing
            // state.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: later calls skip the lock, and the re-check stops two threads
        // from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The flag keeps a second context callback from injecting twice.
     */
    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so a re-entrant call cannot inject twice.
            injected = true;
            ((PhotoUploadActivityInjector) generatedComponent()).injectPhotoUploadActivity(
                    (PhotoUploadActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
