/*
 * Base fragment that wraps its context for Dagger Hilt and injects TripMapFragment on attach. Both
 * onAttach overloads build the context wrapper and call injectOnce. injectOnce pulls the component
 * from a lazily created FragmentComponentManager, and the injected flag makes a second call do
 * nothing. getContext and onGetLayoutInflater hand out the wrapped context, so callers and
 * inflated views see it, and view models come from Hilt's fragment factory.
 */
package app.trip.map;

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

import app.about.BaseFragment;

import com.evrolor.talretor.ui.tripmap.TripMapFragment;

public abstract class TripMapBaseFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    public volatile FragmentComponentManager componentManager;
    /**
     * Created once by initContextWrapper from the platform context, then returned by getContext.
     */
    public ContextWrapper contextWrapper;
    /**
     * Set in the same step that creates the wrapper, so whenever it is true the wrapper already
     * exists.
     */
    public boolean hasContext;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Reads super.getContext() rather than the overridden getContext, which avoids recursing into
     * this class.
     */
    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Double-checked locking, so only one manager is ever created even when threads race.
     */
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

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Sets the flag before the cast and injection, so the second onAttach overload or a re-entrant
     * call skips injection.
     */
    public void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((TripMapFragmentComponent) this.generatedComponent()).injectTripMapFragment((TripMapFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * If the platform context is null and the fix flag left hasContext false, this returns null.
     * Otherwise it returns the wrapper, which stays available after detach when hasContext is
     * true.
     */
    public Context getContext() {
        if (super.getContext() == null && !this.hasContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectOnce();
    }

    /**
     * Clones the inflater with a component-aware wrapper, so views inflated by this fragment get
     * the wrapped context.
     */
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must belong to the same activity; a different
        // activity fails with this message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectOnce();
    }
}
