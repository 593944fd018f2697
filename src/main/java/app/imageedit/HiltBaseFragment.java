/*
 * A fragment base on top of BaseFragment that carries out Hilt injection for PhotoBrowserFragment.
 * Both onAttach overloads first build a context wrapper around the host context, then call inject,
 * which runs the EditorViewInjector once. getContext returns that wrapper rather than the raw
 * context, and onGetLayoutInflater clones the inflater with a wrapper, so inflated views also
 * resolve through Hilt. The wrapper is created once and never reset, so reattaching to a different
 * activity fails the check in onAttach(Activity).
 */
package app.imageedit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import com.evrolor.image.ui.PhotoBrowserFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Created on the first attach and kept afterwards. findActivity reads it to detect a reattach
     * to another activity.
     */
    public ContextWrapper contextWrapper;
    /**
     * Read from the FragmentGetContextFix flag. When true, getContext keeps returning the old
     * wrapper even after the fragment is detached.
     */
    public boolean contextInjected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Both onAttach overloads call inject, and this flag keeps the injection to a single run.
     */
    public boolean injectionDone;

    public HiltBaseFragment() {
        super();
        this.componentLock = new Object();
        this.injectionDone = false;
    }

    private void initializeContext() {
        // Only the first call builds the wrapper. Later calls keep the same wrapper and the same
        // flag value.
        if(this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Uses double-checked locking, so the manager is built exactly once even if threads race
        // on the first call.
        if(this.componentManager == null) {
            synchronized(this.componentLock) {
                if(this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public void inject() {
        if(!this.injectionDone) {
            this.injectionDone = true;
            ((EditorViewInjector)this.generatedComponent()).injectEditorView(((PhotoBrowserFragment)UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public Context getContext() {
        // A detached fragment has no super context. It returns null unless the flag says to keep
        // handing out the stored wrapper.
        if(super.getContext() == null && !this.contextInjected) {
            return null;
        }

        // Builds the wrapper on demand if getContext is called before onAttach has created it.
        this.initializeContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeContext();
        this.inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if a wrapper already exists for a different activity. A
        // first attach passes, because the wrapper is still null.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a Hilt wrapper, so views inflated by this fragment can be injected
        // from its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
