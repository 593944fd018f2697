/*
 * Provides the weather editing fragment with a dependency component created on demand, one-time
 * field injection during attach, and a context and layout inflater wrapped around that component.
 * Attaching calls initializeContext() to make the wrapper and then inject(). inject() casts the
 * component to WeatherEditFragmentInjector and passes the fragment as a WeatherEditFragment.
 * onAttach(Activity) also ensures a reattach uses the same activity, getContext() returns the
 * wrapper, and the default view-model factory is routed through the component.
 */
package app.article.inject;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.journal.element.JournalElement;
import com.evrolor.print.ui.article.elements.ElementFragment;
import com.evrolor.print.ui.article.elements.WeatherEditFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class WeatherEditFragmentBase<DH extends JournalElement> extends ElementFragment<DH> implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    /**
     * Fixed when the wrapper is built; if true, getContext() still returns the wrapper after the
     * base context becomes null.
     */
    public boolean contextNeedsFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    private void initializeContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextNeedsFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            // The lock is taken only while the manager is missing; the repeated null check inside
            // keeps a racing thread from replacing it.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        // Overridable factory, reached at most once per fragment through componentManager().
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((WeatherEditFragmentInjector) generatedComponent()).inject((WeatherEditFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Attaching to activity A builds a wrapper bound to A; reattaching to activity B then
        // fails this check with IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive the wrapper as their context instead of the plain inflater
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.contextNeedsFix) {
            return null;
        }
        initializeContext();
        return this.componentContext;
    }
}
