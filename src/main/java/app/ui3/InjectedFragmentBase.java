/*
 * Casts the generated component to ContextListener and hands it this fragment cast to
 * BookFragment, so any subclass that is not a BookFragment fails at injection. Both getContext and
 * onGetLayoutInflater return component-aware wrappers, so code and inflated views below this class
 * see Hilt's context rather than the raw host. The component manager is created on demand under a
 * lock. The context wrapper is created on first need and then reused, and the activity-based
 * onAttach rejects a later attach to a different activity.
 */
package app.ui3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.about.BaseFragment;

import common.BookFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for a Hilt-injected fragment: wraps the host context and injects the
 * fragment once when it is attached.
 */
public abstract class InjectedFragmentBase
        extends BaseFragment
        implements GeneratedComponentManagerHolder {

    /**
     * Volatile so the double-checked creation in componentManager publishes a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Created once and never reset, so a later attach reuses it; onAttach(Activity) checks that it
     * still belongs to the new host.
     */
    public ContextWrapper contextWrapper;
    /**
     * True when Hilt's get-context fix is disabled for this host; getContext then keeps returning
     * the wrapper after the host goes away.
     */
    public boolean contextFromParent;
    public boolean injected = false;

    /**
     * A no-op once the wrapper exists. getContext reaches it with a null host only when
     * contextFromParent is already true, which means the wrapper was already built.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager
                    .createContextWrapper(super.getContext(), this);
            contextFromParent = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // A detached fragment reports no context unless the get-context fix is disabled.
    @Override
    public Context getContext() {
        // Example: after detach, the host context is null. With the fix enabled, contextFromParent
        // is false and null is returned; otherwise the wrapper from the earlier attach is
        // returned.
        if (super.getContext() == null && !contextFromParent) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the second check inside the lock stops two threads from each
        // building a manager.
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
     * Overridable factory, reached at most once per instance through componentManager.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Setting the flag first means a second attach, or any re-entry, skips the component callback.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((ContextListener) generatedComponent()).onContextReady(
                    (BookFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in Hilt's fragment factory so that view models can receive
        // injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // With an activity host, the androidx super.onAttach(Context) calls onAttach(Activity), so
        // the wrapper and injection usually happen there and the two calls below become no-ops.
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper w = this.contextWrapper;
        // Compares the activity behind an existing wrapper with the new host, so a reattached
        // fragment cannot keep a wrapper and component tied to an earlier activity.
        Preconditions.checkState(
                w == null || FragmentComponentManager.findActivity(w) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater base = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the base inflater in a fresh wrapper rather than the cached
        // contextWrapper, so inflated views resolve Hilt's context.
        return base.cloneInContext(FragmentComponentManager.createContextWrapper(base, this));
    }
}
