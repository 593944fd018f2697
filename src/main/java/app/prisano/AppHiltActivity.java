/*
 * Base fragment that injects an OrderListFragment through Hilt's generated fragment component.
 * Attaching, by either onAttach overload, first builds a wrapped context and then calls inject.
 * inject casts the component to ActivityInjector and passes this fragment cast to
 * OrderListFragment. getContext and the layout inflater both hand out that wrapped context, so
 * views and lookups reach the component. componentManager creates one FragmentComponentManager on
 * demand for generatedComponent and every later caller.
 */
package app.prisano;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

public abstract class AppHiltActivity extends BaseFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    private void initializeContext() {
        if (this.contextWrapper == null) {
            // Created only on first use; later calls keep the first wrapper and the flag read
            // alongside it.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {

        // The unlocked check avoids locking once the manager exists; the check inside the lock
        // stops two threads from both creating one.
        if (this.componentManager == null) {
            Object localObject = this.componentLock;

            synchronized (localObject) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        // Setting the flag first makes inject idempotent, which matters because both onAttach
        // overloads call it.
        if(!this.injected) {
            this.injected = true;
            ActivityInjector activityInjector = (ActivityInjector) this.generatedComponent();
            // This cast fails for any subclass that is not an OrderListFragment.
            OrderListFragment orderActivity = (OrderListFragment) UnsafeCasts.unsafeCast(this);
            activityInjector.inject(orderActivity);
        }
    }

    @Override
    public final Object generatedComponent()
    {
        return this.componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Until initializeContext has run the flag is false, so a missing host context returns
        // null; with the fix disabled, the existing wrapper is returned instead.
        if ((super.getContext() == null) && (!this.disableGetContextFix)) {
            return null;
        }
        this.initializeContext();

        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context paramContext)
    {
        super.onAttach(paramContext);
        this.initializeContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle paramBundle)
    {
        LayoutInflater localLayoutInflater = super.onGetLayoutInflater(paramBundle);

        // Inflated views receive a context wrapping the inflater, letting them reach this
        // fragment's component.
        return localLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity paramActivity)
    {
        super.onAttach(paramActivity);
        // True on the first attach or when the wrapper's activity is the one now attaching;
        // re-attaching to another activity makes checkState fail.
        boolean bool = this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == paramActivity;
        Preconditions.checkState(bool, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        this.initializeContext();
        this.inject();
    }
}
