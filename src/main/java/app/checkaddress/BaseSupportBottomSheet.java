/*
 * Connects a fragment to Hilt. Either onAttach overload builds a wrapped context once, then asks
 * the lazily created fragment component to inject this instance as a CheckAddressFragment through
 * SupportItemInjector. getContext and onGetLayoutInflater hand out wrapped contexts instead of raw
 * ones, and view-model creation goes through Hilt's fragment factory. The injected flag and the
 * null check on contextWrapper turn every attach after the first into a no-op.
 */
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
public abstract class BaseSupportBottomSheet extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Volatile for the double-checked creation in componentManager().
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentCache;
    /**
     * Monitor held only while componentCache is first created; later reads skip it.
     */
    public final Object componentLock = new Object();
    /**
     * Set before the inject call, so a later attach, or a call made during injection, does not
     * inject again.
     */
    public boolean injected = false;
    public ContextWrapper contextWrapper;
    /**
     * Read from FragmentGetContextFix when the wrapper is built. When true, getContext keeps
     * returning the wrapper after the fragment's own context has gone null.
     */
    public boolean hasFallbackContext;

    /**
     * Builds the wrapper only once and keeps the first one, which the Activity onAttach check
     * compares against.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasFallbackContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (componentCache == null) {
            synchronized (componentLock) {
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
            ((SupportItemInjector) generatedComponent()).injectSupportItem((CheckAddressFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // A detached fragment with hasFallbackContext false returns null, like a plain fragment,
        // instead of the cached wrapper.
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
        // super runs first so that super.getContext() is set when the wrapper is built from it.
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater's context wraps the original inflater together with this fragment,
        // so views inflated here see the wrapped context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An existing wrapper must belong to the activity that is now attaching; otherwise
        // checkState fails with the message below.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        injectOnce();
    }
}
