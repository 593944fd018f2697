/*
 * Gives a bottom-sheet dialog fragment Hilt injection: attaching wraps its context once, a
 * FragmentComponentManager is built on first demand, and the component injects this instance at
 * most once. That component must implement BottomSheetInjectorD, and the instance must be a
 * ColorPickerFragment. The wrapper, the manager and the injected flag are per-instance state read
 * by getContext, onGetLayoutInflater and both onAttach overloads.
 */
package app.calendar2;


import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;


public abstract class BottomSheetFragmentC extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Written at most once, under componentLock; volatile so the unlocked null check in
     * componentManager sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ContextWrapper baseContext;
    /**
     * Copied from FragmentGetContextFix when the wrapper is first made; when true, getContext
     * keeps returning the wrapper after the fragment detaches.
     */
    public boolean contextChecked;

    private void initContext() {
        if (this.baseContext == null) {
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            Object componentLock;
            componentLock = this.componentLock;
            synchronized (componentLock) {
                // Second check inside the lock: two threads can both pass the outer check, and
                // only the first to enter creates the manager.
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

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void injectOnce() {
        if (!this.injected) {
            // Set before inject runs, so the later of the two onAttach overloads finds it true and
            // does not inject again.
            this.injected = true;
            ((BottomSheetInjectorD) generatedComponent()).inject((ColorPickerFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // After detach, super.getContext() is null: with contextChecked false the result is null,
        // with it true the cached wrapper is returned. Before the first attach contextChecked is
        // still false, so null comes back without building a wrapper from a null context.
        if (super.getContext() == null && !this.contextChecked) {
            return null;
        }
        initContext();
        return this.baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper baseContext = this.baseContext;
        Preconditions.checkState(baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectOnce();
    }
}
