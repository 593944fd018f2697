/*
 * Connects a fragment to Hilt so that it can be injected as a SupportFragment. On attach, a
 * context wrapper is created once. The fragment component, built lazily under a lock by
 * componentManager, is then cast to SupportDialogInjector and injects this instance. Afterwards
 * getContext returns the wrapper, inflaters are cloned around a wrapped context, and the default
 * view-model factory is handed to Hilt. Guard flags make the two onAttach overloads safe to run in
 * either order.
 */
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
public abstract class BaseSupportDialog extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Volatile so that componentManager()'s double-checked creation is published safely.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentCache;
    /**
     * Lock used only for the first creation of componentCache.
     */
    public final Object componentLock = new Object();
    /**
     * Flipped before injecting, so the second onAttach overload, or any later attach, skips
     * injection.
     */
    public boolean injected = false;
    public ContextWrapper contextWrapper;
    /**
     * From FragmentGetContextFix when the wrapper is first built. If true, getContext still
     * returns the wrapper once super.getContext() is null.
     */
    public boolean hasFallbackContext;

    private void ensureContextWrapper() {
        // The wrapper is created once and then reused, even if the fragment's own context changes
        // later.
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasFallbackContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (componentCache == null) {
            synchronized (componentLock) {
                // Second null check under the lock, so two threads racing here create only one
                // manager.
                if (componentCache == null) {
                    componentCache = createComponentManager();
                }
            }
        }
        return componentCache;
    }

    public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((SupportDialogInjector) generatedComponent()).injectSupportDialog((SupportFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // With no fallback allowed, a detached fragment reports null rather than the old wrapper.
        if (super.getContext() == null && !hasFallbackContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach comes first because the wrapper is built from super.getContext().
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context with this fragment before cloning, so inflated views get
        // the wrapped context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with the message below if a wrapper from a different activity already exists.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        injectOnce();
    }
}
