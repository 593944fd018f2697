/*
 * Base fragment that wires an AddEntryFragment into Hilt's generated fragment component. Both
 * onAttach overloads build the wrapped context once through initializeContext and then call
 * inject. inject casts the component to AddEntryFragmentInjector and hands it this fragment.
 * getContext and onGetLayoutInflater expose the wrapped context instead of the host's, so lookups
 * and inflated views reach the component. componentManager lazily creates the shared
 * FragmentComponentManager behind generatedComponent.
 */
package app.addentry;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import com.evrolor.talretor.ui.addentry.AddEntryFragment;

public abstract class InjectableDialogFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    private void initializeContext() {
        if (this.contextWrapper == null) {
            // Built once from the host context on first attach; the null check keeps later calls
            // from replacing the wrapper or recomputing the flag.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {

        // Same double-checked creation as the activity: the volatile field and the lock make every
        // caller share one manager.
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
        // Set before injecting, so the two onAttach overloads, which both call inject, inject only
        // once between them.
        if(!this.injected) {
            this.injected = true;

            AddEntryFragmentInjector localAddEntryFragmentInjector = (AddEntryFragmentInjector) this.generatedComponent();

            AddEntryFragment localAddEntryFragment = (AddEntryFragment) UnsafeCasts.unsafeCast(this);

            localAddEntryFragmentInjector.inject(localAddEntryFragment);
        }
    }

    @Override
    public final Object generatedComponent()
    {
        return this.componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before the first attach the flag is still false, so a null host context yields null;
        // once the fix is reported disabled, the stored wrapper is returned even when the host
        // context is null.
        if ((super.getContext() == null) && (!this.disableGetContextFix)) {
            return null;
        }
        this.initializeContext();

        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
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

        // Views inflated by this fragment get a context wrapping the inflater, so they can reach
        // the fragment's component.
        return localLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity paramActivity)
    {
        super.onAttach(paramActivity);
        // Passes on the first attach, when no wrapper exists, or on re-attach to the same
        // activity; a different activity makes checkState fail with the message.
        boolean bool = this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == paramActivity;
        Preconditions.checkState(bool, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        this.initializeContext();
        this.inject();
    }
}
