/*
 * Adds Hilt field injection to a fragment through the component's PremiumFragmentInjector2,
 * calling inject on it once, at the first onAttach. Before injecting, onAttach wraps the host
 * context. getContext hands out that wrapper, and the layout inflater is cloned with a wrapper as
 * well. The FragmentComponentManager is created lazily, and only once, under componentLock. View
 * models come from Hilt's fragment factory.
 */
package premium;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.about.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltSecondaryFragmentBase extends BaseFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper m_ContextWrapper;
    /**
     * Taken from the host context with the wrapper. When true, getContext keeps the wrapper even
     * without a host context.
     */
    public boolean m_DisableGetContextFix;
    /**
     * Volatile so componentManager's double-checked creation is visible across threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injecting, so a later onAttach call skips injection.
     */
    public boolean m_bInject = false;

    /**
     * Creates the wrapper on the first call only. Later calls keep it.
     */
    private void ensureContextWrapper() {
        if (m_ContextWrapper == null) {
            m_ContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            m_DisableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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

    /**
     * The component must implement PremiumFragmentInjector2, or the cast throws
     * ClassCastException.
     */
    public void injectFragment() {
        if (!m_bInject) {
            m_bInject = true;
            ((PremiumFragmentInjector2) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // After detach this returns null, unless the fix flag keeps the wrapper in use.
        if (super.getContext() != null || m_DisableGetContextFix) {
            ensureContextWrapper();
            return m_ContextWrapper;
        }
        
        return null;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater gives inflated views the Hilt context wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails when an existing wrapper points at a different activity, so a fragment instance
        // cannot move to another host.
        Preconditions.checkState(
                m_ContextWrapper == null || FragmentComponentManager.findActivity(m_ContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        ensureContextWrapper();
        injectFragment();
    }
}
