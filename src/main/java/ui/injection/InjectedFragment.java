/*
 * Abstract fragment base that wraps its subclass's context for Hilt and injects its members on
 * attach. Either onAttach overload builds a single ContextWrapper and then calls inject().
 * inject() takes the component from a lazily created FragmentComponentManager and hands this
 * fragment to SettingsPreferenceInjector.inject. getContext, the layout inflater and the
 * view-model factory all route through Hilt instead of the raw host context.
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
 * Base class for {@link com.evrolor.talretor.ui.settings.SettingsFragment} that wraps the
 * fragment's context for Hilt and injects its members once it is attached.
 */
public abstract class InjectedFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    // Initialized lazily when first needed.
    public volatile FragmentComponentManager componentManager;
    /**
     * Monitor used only to create componentManager once; final, so all threads lock the same
     * object.
     */
    public final Object componentLock = new Object();

    public ContextWrapper contextWrapper;
    /**
     * Taken from the FragmentGetContextFix flag when the wrapper is built; when true, getContext
     * still returns the wrapper after detachment.
     */
    public boolean hasGeneratedContext;
    /**
     * Never cleared, so members are injected at most once per instance.
     */
    public boolean injected = false;

    /**
     * The null check makes the first call build the wrapper and turns every later call into a
     * no-op.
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
        // The returned inflater is a clone over a wrapper of the inflater's context, so views
        // inflated through it get the Hilt-aware context and the superclass inflater is unchanged.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // When detached and no wrapper exists yet, null is returned rather than wrapping a null
        // base. Example: with the flag true and a wrapper already made, the wrapper is returned
        // even though super.getContext() is null.
        if (super.getContext() == null && !hasGeneratedContext) {
            return null;
        }
        createContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt supply view models for this fragment, with the superclass factory wrapped
        // inside.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // Calling super first makes super.getContext() non-null before the wrapper is created.
        super.onAttach(context);
        createContextWrapper();
        inject();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field is read without the lock once set, and the
        // second check keeps a race from creating two managers.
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
     * Overridable hook; componentManager() invokes it at most once per fragment.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = contextWrapper;
        // A wrapper left from an earlier attach must point at the same activity; otherwise the
        // check fails with this message before anything else changes.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        createContextWrapper();
        inject();
    }

    public void inject() {
        if (!injected) {
            // Set before the call below, so repeated onAttach calls, or a failed attempt, do not
            // inject twice; a component that is not a SettingsPreferenceInjector makes the cast
            // throw ClassCastException.
            injected = true;
            ((SettingsPreferenceInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        // Delegates through componentManager(), so the first call also creates the manager.
        return componentManager().generatedComponent();
    }

}
