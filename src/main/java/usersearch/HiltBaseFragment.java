/*
 * A Hilt base fragment that injects dependencies into a UserSearchFragment. Either onAttach
 * overload builds, once, a component-aware ContextWrapper around the host context, then injects
 * through FragmentComponentManager via FragmentInjector. getContext returns that wrapper, and
 * onGetLayoutInflater clones the inflater onto one, so both the fragment's context and its
 * inflated views carry Hilt's context. The component manager is created lazily under
 * componentLock.
 */
package usersearch;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.about.BaseFragment;
import com.evrolor.talretor.ui.usersearch.UserSearchFragment;

public abstract class HiltBaseFragment extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {


    /**
     * Built on first attach and then reused. Its base context identifies the activity that
     * onAttach(Activity) compares against.
     */
    public ContextWrapper contextWrapper;
    /**
     * Read from Hilt's flag when the wrapper is made. When true, getContext still returns the
     * wrapper after the host context is gone.
     */
    public boolean disableGetContext;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    private void initContextWrapper() {
        // Only the first call builds the wrapper and reads the flag. Later calls change nothing.
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    public void inject() {
        // Both onAttach overloads call this, and the flag stops a second call from injecting
        // twice.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment2((UserSearchFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach, super.getContext() is null and the flag is still false, so this returns
        // null instead of wrapping a null context.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone wraps the inflater's own context, so views inflated through it see the
        // Hilt-aware context.
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(
                layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A repeat attach must come from the same activity as the existing wrapper. A different
        // activity fails this check with the given message.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContextWrapper();
        inject();

    }
}
