/*
 * Hilt injection base for a fragment that must be a DestinationFragment, injecting through
 * DestinationPresenterInjector. Despite their names, injectedContext holds the context wrapper and
 * injectedFlag holds whether Hilt's getContext fix is disabled. Each onAttach overload builds the
 * wrapper once, then injects a single time. The component comes from a FragmentComponentManager
 * created lazily under double-checked locking. getContext, the layout inflater and the default
 * ViewModel factory all hand out Hilt-aware versions.
 */
package injection2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.about.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import com.evrolor.talretor.ui.destination.DestinationFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltFragmentBaseView extends BaseFragment implements GeneratedComponentManagerHolder {

    public ContextWrapper injectedContext;
    /**
     * Read by getContext: when true, the wrapper keeps being returned after the base context is
     * gone.
     */
    public boolean injectedFlag;
    /**
     * volatile so the unlocked null check in componentManager never sees a partly built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    private void ensureContext() {
        // Built once from the first attached context and never reset here.
        if (injectedContext == null) {
            injectedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injectedFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectFragment() {
        // Both onAttach overloads call this, so the flag limits injection to one run; set first,
        // so a failing injection is not retried. The cast requires a DestinationFragment.
        if (!injected) {
            injected = true;
            ((DestinationPresenterInjector) generatedComponent()).injectDestinationFragment((DestinationFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Null before attach or after detach unless the fix is disabled, in which case the wrapper
        // built earlier is returned.
        if (super.getContext() == null && !injectedFlag) {
            return null;
        }
        ensureContext();
        return injectedContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getFragmentFactory(this, factory);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Wrapper before injection, so getContext during injection already returns it.
        ensureContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapper tied to this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = injectedContext;
        // An existing wrapper must come from this same activity, so a retained fragment reattached
        // elsewhere fails here.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectFragment();
    }
}
