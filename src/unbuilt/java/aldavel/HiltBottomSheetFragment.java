/*
 * Base bottom-sheet dialog fragment that gives its subclass Hilt dependency injection. On attach
 * it wraps the host context, then injects once by casting the lazily created component to
 * FragmentInjector and handing itself over as a BookTopicBottomSheetFragment. getContext and the
 * layout inflater return context wrappers created by FragmentComponentManager for this fragment.
 * The component manager is created under a lock with a volatile double check, while the other
 * flags are plain fields set on the attach path.
 */
package aldavel;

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

public abstract class HiltBottomSheetFragment extends BottomSheetDialogFragment
    implements GeneratedComponentManagerHolder
{

    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    /**
     * Set from FragmentGetContextFix in initContext; when true, getContext keeps returning the
     * wrapper even after the base context has become null.
     */
    public boolean injected;
    public final Object lock = new Object();
    public boolean injectionDone;

    public HiltBottomSheetFragment()
    {
        injectionDone = false;
    }

    private void initContext()
    {
        if (contextWrapper == null)
        {
            // Created only once; later attaches reuse this same wrapper, which is why
            // onAttach(Activity) checks that the attaching activity matches it.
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
            // Second null check inside the lock ensures two threads racing here still create only
            // one manager; the volatile field makes the published instance visible.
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
            // Flag is set before injecting, so the second onAttach overload or a later attach does
            // not run injection again.
            injectionDone = true;
            ((FragmentInjector)generatedComponent()).inject((BookTopicBottomSheetFragment)UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext()
    {
        // Returns null only while no base context exists and the fix flag is false; otherwise it
        // ensures the wrapper exists and returns it.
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
        // Wraps the superclass factory through DefaultViewModelFactories for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        boolean flag;
        // Passes when no wrapper exists yet or the wrapper's activity is the one now attaching; a
        // different activity fails the state check.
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
        // Clones the inflater around a component wrapper for this fragment, so views it inflates
        // get that wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
