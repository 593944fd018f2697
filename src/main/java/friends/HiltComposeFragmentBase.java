/*
 * Hilt-style base for FriendsFragment on top of app.base.BaseFragment. It builds the dependency
 * component lazily and injects members once, through the component cast to
 * ComposeFragmentInjector. Both attach callbacks wrap the host context before injecting.
 * getContext and the inflater expose wrappers bound to this fragment. Double-checked locking
 * protects creation of the shared component manager.
 */
package friends;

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

import app.base.BaseFragment;

public abstract class HiltComposeFragmentBase extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    // ContextWrapper is only created when needed, so let's create it lazily.
    public ContextWrapper contextWrapper;
    /**
     * Holds the fix flag read when the wrapper was created; true lets getContext return the
     * wrapper after detach.
     */
    public boolean injected;

    /**
     * Volatile because componentManager() reads it without the lock before deciding whether to
     * lock.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Both onAttach overloads reach injectMembers, and this flag turns the second call into a
     * no-op.
     */
    public boolean membersInjected = false;

    /**
     * Only the first call creates the wrapper; afterwards the same instance is returned even
     * across configuration of a new base context.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // The outer null check avoids locking after creation; the inner check under the lock
        // prevents two managers being created by racing threads.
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
     * Factory hook for the component manager, invoked at most once per fragment.
     */
    public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    public void injectMembers() {
        if (!membersInjected) {
            // Marking injection done before performing it means a call arriving during injection
            // skips it.
            membersInjected = true;
            ((ComposeFragmentInjector) generatedComponent()).injectFragment((FriendsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @CheckResult
    @Override
    public Context getContext() {
        // A detached fragment yields null here unless the recorded fix flag is true.
        if (super.getContext() == null && !injected) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the superclass factory, which stays as the fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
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
        // The returned inflater uses a context bound to this fragment, so inflated views can
        // resolve its component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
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
        // Attaching again to another activity fails this check, because the cached wrapper is tied
        // to the activity seen first.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        injectMembers();
    }
}
