/*
 * Hilt injection base for a fragment that must be a MapElementSearchFragment. On attach it builds
 * a context wrapper once, then injects the fragment a single time through the generated component.
 * That component comes from a FragmentComponentManager created lazily under double-checked
 * locking. getContext and the layout inflater hand out wrapped contexts, so code reading them
 * reaches the fragment's Hilt component. The default ViewModel factory is wrapped with Hilt's
 * fragment factory. componentContext and the injected flag persist across attach calls, since
 * nothing here resets them.
 */
package fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import com.evrolor.image.ui.melrebex.map.MapElementSearchFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltFragmentBase extends BaseFragment implements GeneratedComponentManagerHolder {

    public ContextWrapper componentContext;
    /**
     * Holds whether Hilt's getContext fix is disabled; when true, getContext keeps returning the
     * wrapper even after the fragment's own context is gone.
     */
    public boolean injectedContext;
    /**
     * volatile so a thread that sees a non-null manager outside the lock also sees it fully built.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    private void initializeComponentContext() {
        // Built only once, so later calls keep the wrapper made around the first attached context.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Called from {@link #componentManager()} while componentLock is held.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectIfNeeded() {
        // Both onAttach overloads call this, and androidx's onAttach(Context) can reach
        // onAttach(Activity), so the flag keeps injection to one run. It is set before the call,
        // so a failing injection is not retried. The cast throws ClassCastException unless this
        // object is a MapElementSearchFragment.
        if (!injected) {
            injected = true;
            ((MapSearchInjector) this.generatedComponent()).injectMapSearch((MapElementSearchFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null before attach and after detach, unless the fix is disabled; in that case
        // the wrapper built earlier is still returned when the base context is gone.
        if (super.getContext() == null && !this.injectedContext) {
            return null;
        }

        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getFragmentFactory(this, factory);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Wrapper first, then injection, so any getContext call made during injection already gets
        // the wrapper.
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with a wrapper gives views inflated by this fragment a context tied to the
        // fragment's Hilt component, not the bare inflater context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrappedActivity = this.componentContext;
        // A wrapper left from an earlier attach must belong to this same activity; reattaching a
        // retained fragment to a different activity fails here instead of reusing the old wrapper.
        Preconditions.checkState(
                (wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity),
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");

        initializeComponentContext();
        injectIfNeeded();
    }
}
