/*
 * A base for material bottom sheet dialog fragments that carries out Hilt injection for
 * DecisionBottomSheetFragment. On attach, it builds a context wrapper from the host context once,
 * then calls inject, which passes this fragment to the component's injectBottomSheet a single
 * time. getContext and onGetLayoutInflater both hand out Hilt wrappers, so dialogs and inflated
 * views resolve dependencies through the same component. The component manager is created lazily
 * under componentLock and provides the component for inject.
 */
package app.imageedit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Holds the host context wrapped for Hilt. It is never cleared, which lets onAttach(Activity)
     * compare the old host with the new one.
     */
    public ContextWrapper contextWrapper;
    /**
     * Taken from the FragmentGetContextFix flag. It decides whether getContext still returns the
     * wrapper after detach.
     */
    public boolean contextInjected;
    /**
     * Volatile, because componentManager reads it without holding componentLock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Prevents a second injection when both attach callbacks run.
     */
    public boolean injectionDone;

    public HiltBottomSheetFragment() {
        super();
        this.componentLock = new Object();
        this.injectionDone = false;
    }

    private void initializeContext() {
        if(this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Calculated together with the wrapper, so it keeps the value from the first attach.
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // A lock-free fast path. The second check inside the lock makes sure only one manager is
        // created.
        if(this.componentManager == null) {
            synchronized(this.componentLock) {
                if(this.componentManager == null) {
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
        return this.componentManager().generatedComponent();
    }

    public void inject() {
        if(!this.injectionDone) {
            this.injectionDone = true;
            ((BottomSheetInjector)this.generatedComponent()).injectBottomSheet(((DecisionBottomSheetFragment)UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public Context getContext() {
        // A null super context means the fragment is detached. It returns null unless the flag
        // keeps the old wrapper alive.
        if(super.getContext() == null && !this.contextInjected) {
            return null;
        }

        this.initializeContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The fragment's view models come from Hilt's fragment factory, with super's factory as
        // the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeContext();
        this.inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with IllegalStateException when an earlier wrapper points at a different activity
        // than the one now attaching.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context so that views this sheet inflates can reach its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
