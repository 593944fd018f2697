/*
 * Abstract fragment base that supplies its subclass with a Hilt-aware context and injects its
 * members on attach. Each onAttach overload builds one ContextWrapper around the host context,
 * then calls inject(). inject() gets the component from a lazily created FragmentComponentManager
 * and passes this object, through an unchecked cast, to
 * ComponentInjector.injectCloudBackupViewModel. getContext and inflated views see the wrapper, and
 * view models are created through Hilt's factory.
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
 * Base class for {@link com.evrolor.talretor.ui.settings.CloudBackupViewModel} that wraps the
 * fragment's context for Hilt and injects its members once it is attached.
 */
public abstract class InjectedPreferenceFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    // Initialized lazily when first needed.
    public volatile FragmentComponentManager componentManager;
    /**
     * Lock object for creating componentManager exactly once; final so it is the same for every
     * thread.
     */
    public final Object componentLock = new Object();

    public ContextWrapper contextWrapper;
    /**
     * Set from the FragmentGetContextFix flag when the wrapper is built; if true, getContext keeps
     * handing out the wrapper after the host context goes away.
     */
    public boolean hasGeneratedContext;
    /**
     * Never set back to false, so injection happens at most once per instance.
     */
    public boolean injected = false;

    /**
     * Builds the wrapper only when none exists, so later calls from getContext or onAttach reuse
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
        // cloneInContext yields a fresh inflater over a wrapper of the inflater's context, so
        // inflated views get the Hilt-aware context and the superclass inflater is untouched.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // With no host context and no wrapper yet, null is returned instead of wrapping a null
        // base. Example: once a wrapper exists and the flag is true, detachment still returns that
        // wrapper.
        if (super.getContext() == null && !hasGeneratedContext) {
            return null;
        }
        createContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is wrapped so Hilt can provide view models requested by this
        // fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach first, so super.getContext() is available when the wrapper is built.
        super.onAttach(context);
        createContextWrapper();
        inject();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: no lock once the volatile field is set, and the inner re-check
        // stops two threads from each creating a manager.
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
     * Overridable hook for the manager; componentManager() calls it at most once per fragment.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = contextWrapper;
        // If a wrapper already exists it must belong to the attaching activity; otherwise the
        // check fails with this message before the wrapper or injection is touched.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        createContextWrapper();
        inject();
    }

    public void inject() {
        if (!injected) {
            // Set before the call below, so a repeated attach, or a failed first try, does not
            // inject again; the component must implement ComponentInjector and this object must
            // match CloudBackupViewModel, or a ClassCastException is thrown.
            injected = true;
            ((ComponentInjector) generatedComponent()).injectCloudBackupViewModel(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        // Goes through componentManager(), creating the manager on first use.
        return componentManager().generatedComponent();
    }

}
