/*
 * Base fragment on top of BaseFragment that performs Hilt injection for BookAldaVelFragment.
 * Attaching creates a context wrapper once, records the get-context fix flag, and injects a single
 * time by casting the lazily built component to FragmentComponentBuilder. getContext and
 * onGetLayoutInflater hand out FragmentComponentManager wrappers instead of the raw host context.
 * Only the component manager is guarded by a lock; the remaining flags are set on the attach path.
 */
package aldavel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragment extends BaseFragment
    implements GeneratedComponentManagerHolder
{

    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    /**
     * Records whether the get-context fix is disabled; when true, getContext returns the wrapper
     * even with no base context.
     */
    public boolean injected;
    public final Object lock = new Object();
    public boolean injectionDone;

    public HiltFragment()
    {
        injectionDone = false;
    }

    private void initContext()
    {
        if (contextWrapper == null)
        {
            // Built on first call only; the reused wrapper is what onAttach(Activity) compares
            // against the newly attaching activity.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent()
    {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager()
    {
        if (componentManager == null)
        {
            // Double-checked creation: the check under the lock stops concurrent callers from each
            // building a manager.
            synchronized (lock)
            {
                if (componentManager == null)
                {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager()
    {
        return new FragmentComponentManager(this);
    }

    public void inject()
    {
        if (!injectionDone)
        {
            // Marked done before the injection call so both onAttach overloads, which each call
            // inject, inject only once.
            injectionDone = true;
            ((FragmentComponentBuilder)generatedComponent()).inject((BookAldaVelFragment)UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext()
    {
        // Null is returned only when the base context is gone and the fix flag is false; any other
        // case returns the wrapper, creating it if needed.
        if (super.getContext() == null && !injected)
        {
            return null;
        } else
        {
            initContext();
            return contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        boolean flag;
        // True before any wrapper exists or when the wrapper belongs to this same activity;
        // otherwise checkState throws.
        if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        Preconditions.checkState(flag, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle)
    {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater uses a component wrapper, so inflated views see that wrapper as
        // their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
