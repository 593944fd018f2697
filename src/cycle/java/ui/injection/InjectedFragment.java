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
 * Base class for {@link com.evrolor.talretor.ui.settings.SettingsFragment} that wraps the
 * fragment's context for Hilt and injects its members once it is attached.
 */
public abstract class InjectedFragment extends BaseFragment implements c_2 {
    // Initialized lazily when first needed.
    public volatile g_2 componentManager;
    /**
     * Guards the one-time creation of the component manager in f1.
     */
    public final Object componentLock = new Object();

    public ContextWrapper contextWrapper;
    public boolean hasGeneratedContext;
    /**
     * Set before injecting, so repeated onAttach calls inject only once.
     */
    public boolean injected = false;

    private void createContextWrapper() {
        if (contextWrapper == null) {
            // Built once and reused; later attaches keep the first wrapper.
            contextWrapper = g_2.b(super.getContext(), this);
            hasGeneratedContext = wz.a_2.a(super.getContext());
        }
    }

    // Inflated views get the wrapped context.
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so views inflated by this fragment see the wrapped context.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }

    @Override
    public Context getContext() {
        // Without a host context and no generated one, there is nothing to wrap, so this returns
        // null.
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
        // Runs after the wrapper exists so injection sees the wrapped context.
        inject();
    }

    @Override
    public final g_2 f1() {
        // Double-checked locking; the volatile field makes the unlocked read see a fully built
        // manager.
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
        // A wrapper left from an earlier attach must belong to this same activity, or the check
        // fails.
        ContextWrapper wrappedContext = contextWrapper;
        d_2.d(
                wrappedContext == null || g_2.d(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        createContextWrapper();
        inject();
    }

    /**
     * Idempotent: only the first call reaches the injector.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((SettingsPreferenceInjector) s0()).inject(e_2.a(this));
        }
    }

    @Override
    public final Object s0() {
        return f1().s0();
    }

}
