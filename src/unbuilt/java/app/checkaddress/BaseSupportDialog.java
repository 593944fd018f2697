package app.checkaddress;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import com.evrolor.print.ui.support.SupportFragment;

// Hilt base that wraps the fragment context and injects SupportFragment on attach.
public abstract class BaseSupportDialog extends BaseFragment implements c00.c_2 {
    /**
     * Volatile so that f1()'s double-checked creation is published safely.
     */
    public volatile a00.g_2 componentCache;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads so injection runs once.
     */
    public boolean injected = false;
    public ContextWrapper contextWrapper;
    /**
     * False until the wrapper exists, which makes getContext return null before attach.
     */
    public boolean hasFallbackContext;

    /**
     * Built on first need; later base contexts are ignored.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = a00.g_2.b(super.getContext(), this);
            hasFallbackContext = wz.a_2.a(super.getContext());
        }
    }

    /**
     * Single lazy manager guarded by componentLock.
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
     * The flag flips first, so failed injection is not attempted again.
     */
    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((SupportDialogInjector) s0()).injectSupportDialog((SupportFragment) c00.e_2.a(this));
        }
    }

    /**
     * Returns the wrapper, or null when there is neither a base context nor a fallback.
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
     * The cloned inflater carries the wrapped context into the views it inflates.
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
     * Rejects a re-attach to an activity other than the wrapper's base; the first attach passes
     * since the wrapper is null.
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
