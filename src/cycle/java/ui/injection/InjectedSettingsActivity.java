package ui.injection;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import a00.h_2;

import app.base.BaseActivity;

/**
 * Base class for {@link com.evrolor.talretor.ui.settings.SettingsActivity} that sets up its Hilt
 * component and injects its members as soon as a context is available.
 */
public abstract class InjectedSettingsActivity extends BaseActivity implements c00.c_2 {
    // Initialized lazily when first needed.
    public volatile a00.a_2 componentManager;
    /**
     * Guards one-time creation of the component manager.
     */
    public final Object componentLock = new Object();
    public h_2 retainedHandle;
    public boolean injected = false;

    public InjectedSettingsActivity() {
        super();
        // Registered in the constructor so injection happens when a context first becomes
        // available, before onCreate.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new g.b_2() {
                    @Override
                    public void a(Context context) {
                        injectOnContextAvailable();
                    }
                });
    }

    // Hands the creation extras to the component's holder the first time it needs them.
    private void injectOnCreate() {
        // Only an application of type c00.b_2 gets a retained handle; otherwise it stays null.
        if (getApplication() instanceof c00.b_2) {
            retainedHandle = ((a00.a_2) f1()).b();
            // Passes the creation extras only when the handle reports it needs them.
            if (retainedHandle.b()) {
                retainedHandle.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return zz.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the creation extras are available.
        injectOnCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped the handle, so it is released only if it was set.
        if (retainedHandle != null) {
            retainedHandle.a();
        }
    }

    @Override
    public final a00.a_2 f1() {
        // Double-checked locking; volatile makes the unlocked read see a complete manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public a00.a_2 createComponentManager() {
        return new a00.a_2(this);
    }

    public void injectOnContextAvailable() {
        // Flag set first so the listener injects only once.
        if (!injected) {
            injected = true;
            ((SettingsActivityInjector) s0()).inject(c00.e_2.a(this));
        }
    }

    @Override
    public final Object s0() {
        return f1().s0();
    }

}
