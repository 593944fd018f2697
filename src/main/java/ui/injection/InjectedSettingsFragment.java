/*
 * Abstract fragment base that wraps its subclass's context for Hilt and injects its members once
 * attached. Either onAttach overload first builds a single ContextWrapper around the host context,
 * then calls inject(). inject() takes the component from a lazily created FragmentComponentManager
 * and passes this fragment to SettingsFragmentInjector.injectNotificationSettingsFragment.
 * getContext, the layout inflater and the view-model factory all go through Hilt instead of the
 * raw host context.
 */
package ui.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.about.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base class for {@link com.evrolor.talretor.ui.settings.NotificationSettingsFragment} that wraps
 * the fragment's context for Hilt and injects its members once it is attached.
 */
public abstract class InjectedSettingsFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    // Initialized lazily when first needed.
    public volatile FragmentComponentManager componentManager;
    /**
     * Monitor for the single creation of componentManager; final, so all threads synchronize on
     * one object.
     */
    public final Object componentLock = new Object();

    public ContextWrapper contextWrapper;
    /**
     * Copied from the FragmentGetContextFix flag when the wrapper is made; when true, getContext
     * keeps returning the wrapper after the fragment detaches.
     */
    public boolean hasGeneratedContext;
    /**
     * Never reset, so members are injected at most once per instance.
     */
    public boolean injected = false;

    /**
     * Only the first call creates the wrapper; every later call, from getContext or onAttach,
     * keeps the existing one.
     */
    private void createContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasGeneratedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Inflated views get the wrapped context.
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater handed back is a clone over a wrapper of the inflater's own context, so
        // inflated views see the Hilt-aware context and the superclass inflater is left unchanged.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Detached with no wrapper yet, this returns null rather than wrapping a null base.
        // Example: if a wrapper was built and the flag is true, the wrapper is still returned
        // while super.getContext() is null.
        if (super.getContext() == null && !hasGeneratedContext) {
            return null;
        }
        createContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so Hilt can provide view models requested by this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // Calling super first ensures super.getContext() is set before the wrapper is built from
        // it.
        super.onAttach(context);
        createContextWrapper();
        inject();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field is read lock-free once set, and the re-check
        // under the lock stops a race from making two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable hook for the manager; componentManager() invokes it at most once per fragment.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = contextWrapper;
        // An existing wrapper must refer to the activity now attaching; a kept instance attached
        // to another activity fails here with this message before any state changes.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        createContextWrapper();
        inject();
    }

    public void inject() {
        if (!injected) {
            // Set before the call below, so another onAttach, or a failed first attempt, does not
            // inject again; the component must implement SettingsFragmentInjector or the cast
            // throws ClassCastException.
            injected = true;
            ((SettingsFragmentInjector) generatedComponent()).injectNotificationSettingsFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        // Each call goes through componentManager(), which creates the manager on first use.
        return componentManager().generatedComponent();
    }

}
