/*
 * Connects an activity to Hilt. A listener added in the constructor runs injectOnce when a context
 * is available. That call casts the lazily created component to VideoPlayerInjector and injects
 * this instance as a VideoPlayerActivity. After super.onCreate, the component's
 * SavedStateHandleHolder is fetched and given extras if invalid; onDestroy clears it. View-model
 * creation is routed through Hilt's activity factory.
 */
package app.timeline.video;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import com.evrolor.talretor.ui.timeline.video.VideoPlayerActivity;

// Hilt base that injects VideoPlayerActivity once a context is available.
public abstract class BaseVideoPlayerActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Volatile so that the double-checked creation in componentManager publishes a fully built
     * manager to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentCache;
    /**
     * Lock used only while componentCache is first created.
     */
    public final Object componentLock = new Object();
    /**
     * Set before injecting, so a repeated context callback cannot inject twice.
     */
    public boolean injected = false;
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder componentHolder;

    public BaseVideoPlayerActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectOnce();
            }
        });
    }

    /**
     * Only runs when the Application implements GeneratedComponentManager. Otherwise componentHolder stays null and
     * onDestroy skips it.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            componentHolder = componentManager().getSavedStateHandleHolder();
            if (componentHolder.isInvalid()) {
                componentHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (componentCache == null) {
            synchronized (componentLock) {
                if (componentCache == null) {
                    // Only the caller that still sees null under the lock creates the manager.
                    componentCache = createComponentManager();
                }
            }
        }
        return componentCache;
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((VideoPlayerInjector) generatedComponent()).injectVideoPlayer((VideoPlayerActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
        // Null when the Application did not implement GeneratedComponentManager.
        if (componentHolder != null) {
            componentHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
