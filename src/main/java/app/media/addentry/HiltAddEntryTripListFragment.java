/*
 * Base fragment that injects a TripChooserFragment from its Hilt component. Either onAttach
 * overload wraps the host context in a component context, then injectFragment casts the component
 * of a lazily built FragmentComponentManager to AddEntryTripListFragmentInjector and injects once.
 * getContext and the layout inflater both hand out wrapped contexts, and the view model factory is
 * routed through Hilt. componentContext, disableGetContextFix and injected are per-instance state
 * shared by these methods.
 */
package app.media.addentry;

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

import app.about.BaseFragment;

import com.evrolor.talretor.ui.addentrytriplist.TripChooserFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltAddEntryTripListFragment
        extends BaseFragment
        implements GeneratedComponentManagerHolder {

    @Override
    public Context getContext() {
        // With no underlying context this returns null unless disableGetContextFix is set; with
        // the flag set it keeps returning the wrapper made at attach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    /**
     * Makes the wrapper and reads the flag only on the first call; both then stay fixed for this
     * instance.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Component-aware wrapper around the host context; null until the first attach.
     */
    public ContextWrapper componentContext;

    /**
     * Volatile so the double-checked creation in componentManager() publishes the finished manager
     * to other threads.
     */
    public volatile FragmentComponentManager fragmentComponentManager;

    public final Object fragmentLock = new Object();

    /**
     * Set before the inject call; the two onAttach overloads can both run for one attach, and this
     * flag makes the second a no-op.
     */
    public boolean injected = false;

    /**
     * When true, getContext keeps returning the wrapper even after the fragment has lost its
     * context.
     */
    public boolean disableGetContextFix;

    @Override
    public final FragmentComponentManager componentManager() {
        // Unlocked check for speed, then a locked recheck so concurrent first calls still create
        // only one manager.
        if (fragmentComponentManager == null) {
            synchronized (fragmentLock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = createComponentManager();
                }
            }
        }
        return fragmentComponentManager;
    }

    /**
     * Called at most once, from componentManager; a subclass can override it to supply a different
     * manager.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectFragment() {
        if (!injected) {
            injected = true;
            ((AddEntryTripListFragmentInjector) generatedComponent()).injectFragment5((TripChooserFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Passes for a first attach (no wrapper yet) or a reattach to the same activity; a
        // different activity fails, since the existing wrapper would still point at the old one.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectFragment();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt, which returns a factory built around it for this
        // fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Repeats the Activity overload's steps; the null check in ensureComponentContext and the
        // injected flag turn a repeat into a no-op.
        ensureComponentContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a component wrapper, so views inflated for this fragment see
        // its component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
