/*
 * Sets up Hilt for a fragment that is injected as a PhotoBrowserFragment. Attaching builds a Hilt
 * context wrapper around the host context, then gets the generated component from a
 * FragmentComponentManager built on first use and injects through Injectable at most once. The
 * overridden getContext, layout inflater and default ViewModel factory hand out that wrapper or
 * the Hilt factory, so inflated views and view models resolve against this fragment's component.
 * initContext must run before injectFragment, and the manager is shared state guarded by
 * componentLock.
 */
package app.imagepicker.elements;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableFragment extends BaseFragment implements GeneratedComponentManagerHolder {

    public ContextWrapper componentContext;

    public boolean disableGetContextFix;
    public volatile FragmentComponentManager service;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Uses super.getContext(), because calling the overridden getContext here would loop back into
     * this method; later calls return early once componentContext is set.
     */
    private void initContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // While no host context exists this yields null, unless the Hilt flag that disables the
        // fix is set.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The injected flag is set before injecting, so repeated attaches reuse the first injection;
     * the cast fails with ClassCastException if this instance is not a PhotoBrowserFragment.
     */
    public void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            ((Injectable) generatedComponent()).inject((PhotoBrowserFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating a manager.
        if (this.service == null) {
            synchronized (this.componentLock) {
                if (this.service == null) {
                    this.service = createComponentManager();
                }
            }
        }
        return this.service;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectFragment();
    }
}
