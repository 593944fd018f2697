package app.checkaddress;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import com.evrolor.print.ui.support.CheckAddressFragment;

// Hilt base that wraps the fragment context and injects CheckAddressFragment on attach.
public abstract class BaseSupportBottomSheet extends BaseFragment implements c00.c_2 {
    /**
     * Volatile for the double-checked creation in f1().
     */
    public volatile a00.g_2 componentCache;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads call injectOnce(); the flag limits it to one run.
     */
    public boolean injected = false;
    public ContextWrapper contextWrapper;
    /**
     * Stays false until the wrapper is first built, which keeps getContext null before attach.
     */
    public boolean hasFallbackContext;

    /**
     * Creates the wrapper once; it is never rebuilt for a later base context.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = a00.g_2.b(super.getContext(), this);
            hasFallbackContext = wz.a_2.a(super.getContext());
        }
    }

    /**
     * Double-checked lazy creation guarded by componentLock.
     */
    @Override
    public final a00.g_2 f1() {
        if (componentCache == null) {
            synchronized (componentLock) {
                if (componentCache == null) {
                    componentCache = createComponentManager();
                }
            }
        }
        return componentCache;
    }

    public a00.g_2 createComponentManager() {
        return new a00.g_2(this);
    }

    /**
     * The flag is set before injecting, so a thrown exception leaves the fragment uninjected for
     * good.
     */
    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((SupportItemInjector) s0()).injectSupportItem((CheckAddressFragment) c00.e_2.a(this));
        }
    }

    /**
     * Null only with no base context and no fallback; otherwise always the cached wrapper.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null && !hasFallbackContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return zz.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    /**
     * Clones the inflater onto a wrapped context so inflated views see it.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(a00.g_2.c(inflater, this));
    }

    @Override
    public final Object s0() {
        return f1().s0();
    }

    /**
     * Fails when re-attached to a different activity than the wrapper was built for.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        c00.d_2.d(
                contextWrapper == null || a00.g_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        injectOnce();
    }
}
