package ui.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import c00.c_2;
import c00.d_2;
import c00.e_2;

import about.BaseFragment;

import a00.g_2;

/**
 * Base class for {@link com.evrolor.talretor.ui.settings.CloudBackupViewModel} that wraps the
 * fragment's context for Hilt and injects its members once it is attached.
 */
public abstract class InjectedPreferenceFragment extends BaseFragment implements c_2 {
    // Initialized lazily when first needed.
    public volatile g_2 componentManager;
    public final Object componentLock = new Object();

    public ContextWrapper contextWrapper;
    public boolean hasGeneratedContext;
    /**
     * Set before the injector call so repeat attaches do not inject twice.
     */
    public boolean injected = false;

    private void createContextWrapper() {
        if (contextWrapper == null) {
            // Created once; later calls keep the first wrapper.
            contextWrapper = g_2.b(super.getContext(), this);
            hasGeneratedContext = wz.a_2.a(super.getContext());
        }
    }

    // Inflated views get the wrapped context.
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloned inflater carries the wrapped context into inflated views.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }

    @Override
    public Context getContext() {
        // Null only when there is neither a host context nor a generated one.
        if (super.getContext() == null && !hasGeneratedContext) {
            return null;
        }
        createContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return zz.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        createContextWrapper();
        // Injection follows wrapper creation so dependencies see the wrapped context.
        inject();
    }

    @Override
    public final g_2 f1() {
        // Double-checked locking over a volatile field; the manager is built once.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public g_2 createComponentManager() {
        return new g_2(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper from an earlier attach must wrap this activity, else the check fails.
        ContextWrapper wrappedContext = contextWrapper;
        d_2.d(
                wrappedContext == null || g_2.d(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        createContextWrapper();
        inject();
    }

    /**
     * Only the first call reaches the injector.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((ComponentInjector) s0()).injectCloudBackupViewModel(e_2.a(this));
        }
    }

    @Override
    public final Object s0() {
        return f1().s0();
    }

}
