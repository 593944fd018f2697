package app.userprofile.inject;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import com.evrolor.talretor.ui.userprofile.UserProfileActivity;

/**
 * Base activity that builds its component lazily and injects the user profile activity's fields
 * once, as soon as a context is available.
 */
public abstract class HiltUserProfileActivity extends BaseActivity implements c00.c_2 {
    public volatile a00.a_2 componentManager;
    public a00.h_2 viewModelHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltUserProfileActivity() {
        super();
        // Registering in the constructor makes injection run before onCreate, so injected fields
        // are set by the time subclass code uses them.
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

    private void initViewModelHolder() {
        if (getApplication() instanceof c00.b_2) {
            // The holder is only obtained when the application implements c00.b_2; otherwise it
            // stays null and onDestroy skips it.
            viewModelHolder = f1().b();
            if (viewModelHolder.b()) {
                viewModelHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final a00.a_2 f1() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager.
     */
    public a00.a_2 createComponentManager() {
        return new a00.a_2(this);
    }

    /**
     * Injects the activity's fields once.
     */
    public void injectOnce() {
        // The flag makes repeated context callbacks harmless; the flag is set before the call, so
        // an injection that throws is not retried.
        if (!injected) {
            injected = true;
            ((UserProfileActivityInjector) s0()).injectUserProfileActivity((UserProfileActivity) c00.e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory rather than replacing it, so the superclass factory is still
        // passed on to zz.a_2.
        return zz.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initViewModelHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the application is not a c00.b_2 or onCreate never ran.
        if (viewModelHolder != null) {
            viewModelHolder.a();
        }
    }

    @Override
    public final Object s0() {
        return f1().s0();
    }
}
