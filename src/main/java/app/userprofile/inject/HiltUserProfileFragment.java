/*
 * Base fragment that connects UserProfileFragment to Hilt injection. On attach it wraps the host
 * context once and injects fields through the component cast to FragmentInjector; getContext and
 * the layout inflater both hand out Hilt-wrapped contexts. The component comes from a lazily
 * created FragmentComponentManager, and contextReady decides whether getContext may return the
 * wrapper after the fragment loses its base context.
 */
package app.userprofile.inject;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.about.BaseFragment;

import com.evrolor.talretor.ui.userprofile.UserProfileFragment;

public abstract class HiltUserProfileFragment extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * While false, getContext returns null whenever the fragment has no base context.
     */
    public boolean contextReady;

    public boolean injected = false;

    private void injectContext() {
        if (contextWrapper == null) {
            // Built only once; later calls keep the first wrapper and the first contextReady
            // value.
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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

    /**
     * Creates the component manager.
     */
    public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    public void injectFragment() {
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectUserProfileFragment((UserProfileFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Example: before the first attach super.getContext() is null and contextReady false, so
        // null is returned and no wrapper is built; once contextReady is true the stored wrapper
        // is returned even if the base context is null again.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        injectContext();
        return contextWrapper;
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivity = contextWrapper;
        // A later attach to a different Activity fails this check; the first attach passes because
        // getContext cannot build a wrapper before the fragment has a context.
        dagger.hilt.internal.Preconditions.checkState(
                wrappedActivity == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        injectContext();
        // Both onAttach overloads inject; the injected flag makes a second call a no-op.
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a Hilt-wrapped context tied to this fragment.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
