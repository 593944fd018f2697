/*
 * Abstract fragment base that gives its subclass a Hilt-aware context and injects its members when
 * it attaches. Both onAttach overloads build one ContextWrapper around the host context and then
 * call inject(). inject() takes the component from the lazily created FragmentComponentManager and
 * passes this fragment to SettingsDialogInjector.injectHighResolutionFragment. getContext and the
 * layout inflater return wrapped contexts instead of the raw host one, and view-model creation
 * goes through Hilt's factory.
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
 * Base class for {@link com.evrolor.talretor.ui.settings.HighResolutionFragment} that wraps the
 * fragment's context for Hilt and injects its members once it is attached.
 */
public abstract class InjectedDialogFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    // Initialized lazily when first needed.
    public volatile FragmentComponentManager componentManager;
    /**
     * Lock for the first creation of componentManager; final so every thread synchronizes on the
     * same object.
     */
    public final Object componentLock = new Object();

    public ContextWrapper contextWrapper;
    /**
     * Copied from the FragmentGetContextFix flag when the wrapper is built; while true, getContext
     * keeps returning the wrapper after the host context is gone.
     */
    public boolean hasGeneratedContext;
    /**
     * Never reset, so injection runs at most once per instance.
     */
    public boolean injected = false;

    /**
     * Only the first call builds the wrapper; later calls, including those from getContext, reuse
     * it.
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
        // cloneInContext gives a new inflater bound to a wrapper around the inflater's own
        // context, so inflated views see the Hilt-aware context while the superclass inflater
        // stays as it was.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Before the first attach the host context is null and hasGeneratedContext is false, so
        // null comes back instead of a wrapper over a null base. Example: with the flag true and a
        // wrapper already built, a detached fragment still gets that wrapper.
        if (super.getContext() == null && !hasGeneratedContext) {
            return null;
        }
        createContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so view models requested by this fragment can be supplied
        // by Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so super.getContext() is non-null when the wrapper is built.
        super.onAttach(context);
        createContextWrapper();
        inject();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile read skips the lock once the field is set, and the
        // check inside the lock stops two threads from each creating a manager.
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
     * Overridable hook for the manager instance; componentManager() calls it at most once per
     * fragment.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = contextWrapper;
        // An existing wrapper must belong to the activity now attaching; attaching a kept instance
        // to a different activity fails here with this message, before the wrapper or injection is
        // touched.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        createContextWrapper();
        inject();
    }

    public void inject() {
        if (!injected) {
            // Set before the call below, so a second onAttach, or a failed first attempt, does not
            // inject again; the component must implement SettingsDialogInjector or the cast throws
            // ClassCastException.
            injected = true;
            ((SettingsDialogInjector) generatedComponent()).injectHighResolutionFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        // Each call goes through componentManager(), which creates the manager on first use.
        return componentManager().generatedComponent();
    }

}
