package app.timeline.video;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import com.evrolor.talretor.ui.timeline.video.VideoPlayerActivity;

// Hilt base that injects VideoPlayerActivity once a context is available.
public abstract class BaseVideoPlayerActivity extends BaseActivity implements c00.c_2 {
    /**
     * Volatile so that the double-checked creation in f1() publishes a fully built manager to
     * other threads.
     */
    public volatile a00.a_2 componentCache;
    public final Object componentLock = new Object();
    /**
     * Guards injectOnce() so injection runs a single time even if the context callback fires
     * again.
     */
    public boolean injected = false;
    public a00.h_2 componentHolder;

    /**
     * The listener is registered in the constructor so injection happens before onCreate runs.
     */
    public BaseVideoPlayerActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new g.b_2() {
            @Override
            public void a(Context context) {
                injectOnce();
            }
        });
    }

    /**
     * Only runs when the Application implements c00.b_2. Otherwise componentHolder stays null and
     * onDestroy skips it.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof c00.b_2) {
            componentHolder = f1().b();
            if (componentHolder.b()) {
                componentHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Lazily creates the manager once under componentLock. The second null check stops two threads
     * from each creating one.
     */
    @Override
    public final a00.a_2 f1() {
        if (componentCache == null) {
            synchronized (componentLock) {
                if (componentCache == null) {
                    componentCache = createComponentManager();
                }
            }
        }
        return componentCache;
    }

    public a00.a_2 createComponentManager() {
        return new a00.a_2(this);
    }

    /**
     * The flag is set before the call, so a failing injection is never retried.
     */
    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((VideoPlayerInjector) s0()).injectVideoPlayer((VideoPlayerActivity) c00.e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return zz.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * super.onCreate must run first; the holder setup needs the creation extras that are ready
     * after it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    /**
     * Releases the holder only if injectIfNeeded created it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (componentHolder != null) {
            componentHolder.a();
        }
    }

    /**
     * Delegates to the cached manager, creating it on first use.
     */
    @Override
    public final Object s0() {
        return f1().s0();
    }
}
