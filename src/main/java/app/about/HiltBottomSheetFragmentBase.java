/*
 * Hilt-style base for a bottom-sheet dialog that builds its dependency component lazily and
 * injects EntryOptionsSheet members once. On attach it wraps the host context in a wrapper tied to
 * this fragment. It then casts the generated component to FragmentListenerInjector and injects
 * through it. getContext and the layout inflater both hand out wrapped contexts, so lookups and
 * inflated views resolve through this fragment's component. The component manager is shared state
 * built under double-checked locking.
 */
package app.about;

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

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base Fragment class to inject members by Hilt.
 */
public abstract class HiltBottomSheetFragmentBase extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {

    // ContextWrapper is only created when needed, so let's create it lazily.
    public ContextWrapper contextWrapper;
    /**
     * Recorded from the get-context-fix flag when the wrapper is first made; when true, getContext
     * keeps returning the wrapper after the host context is gone.
     */
    public boolean injected;

    /**
     * Volatile so the unlocked null check in componentManager() sees a fully constructed instance
     * published by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Both onAttach overloads call injectMembers; this flag limits injection to the first call.
     */
    public boolean membersInjected = false;

    /**
     * Builds the wrapper only once, so later calls keep the first wrapper even if the base context
     * changes; onAttach(Activity) checks that the activity still matches.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The first check avoids taking the lock once the manager exists; the second check inside
        // the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    /**
     * Overridable factory, called at most once per instance through componentManager().
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectMembers() {
        if (!membersInjected) {
            // The flag is set before the injection call, so a reentrant call during injection
            // returns early instead of injecting twice.
            membersInjected = true;
            ((FragmentListenerInjector) generatedComponent()).injectListener((EntryOptionsSheet) UnsafeCasts.unsafeCast(this));
        }
    }

    @CheckResult
    @Override
    public Context getContext() {
        // Returns null while detached unless the recorded fix flag is true.
        if (super.getContext() == null && !injected) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with Hilt's fragment factory, keeping the superclass
        // factory as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initContext();
        injectMembers();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater over a wrapper so that views inflated for this fragment resolve
        // dependencies through its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @SuppressWarnings("deprecation")
    @CallSuper
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Fails if the fragment is reattached to a different activity, because the cached wrapper
        // stays bound to the first activity and injection would use a stale context.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        injectMembers();
    }
}
