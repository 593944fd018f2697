/*
 * Injects a BookDetailsFragment through Hilt's FragmentComponentManager and hands out contexts
 * tied to the fragment's component. On attach it wraps the host context once, reads the
 * get-context fix flag and injects at most once. After that, getContext returns the wrapper and
 * onGetLayoutInflater wraps the inflater. The lazily built component manager serves
 * generatedComponent, and ViewModels come from Hilt's factory over the default one.
 */
package app.print.book;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import com.evrolor.print.ui.article.book.BookDetailsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBookPreviewFragmentBase extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Built once from the host context and never reset, so it outlives detach.
     */
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    
    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
    
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
    
    public void inject() {
        if (!this.injected) {
            // Set before the call below, so a failed injection, such as a ClassCastException from
            // either cast, is never retried.
            this.injected = true;
            ((BookFragmentInjector) this.generatedComponent()).injectBookFragment((BookDetailsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach or after detach the host context is null. With the fix on (flag false)
        // this returns null like a plain fragment; with it disabled, it returns the wrapper kept
        // from the last attach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Fragment.onAttach(Context) calls onAttach(Activity) when the host is an activity, so
        // that override has already initialized and injected, and these two calls then do nothing.
        this.initContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated with this inflater get a context that wraps this fragment, so they can
        // reach its component.
        layoutInflater = layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
        return layoutInflater;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // Attaching again to a different activity throws IllegalStateException, because the kept
        // wrapper still points at the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.inject();
    }
}
