/*
 * A base for AspectRatioPickerBottomSheet that carries out Hilt injection. Either onAttach
 * overload wraps the host context once, then calls inject. inject casts the generated component to
 * EditorPanelInjector and passes this fragment to injectEditorPanel, running at most once. The
 * overrides of getContext, the view model factory and onGetLayoutInflater make Hilt-wrapped
 * contexts visible to the sheet and to its views. The component manager is built lazily under
 * componentLock.
 */
package app.imageedit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.evrolor.image.ui.AspectRatioPickerBottomSheet;
import com.evrolor.image.ui.PhotoBrowserHostFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltAspectRatioPickerBottomSheet extends AspectRatioPickerBottomSheet implements GeneratedComponentManagerHolder {
    /**
     * Created on the first attach and reused after that. It is compared against the new activity
     * on a later attach.
     */
    public ContextWrapper contextWrapper;
    /**
     * Taken from the FragmentGetContextFix flag when the wrapper is built. When true, getContext
     * keeps returning the wrapper after detach.
     */
    public boolean contextInjected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Set before the injector is called, so the second onAttach path does nothing.
     */
    public boolean injectionDone;

    public HiltAspectRatioPickerBottomSheet() {
        super();
        this.componentLock = new Object();
        this.injectionDone = false;
    }

    private void initializeContext() {
        // Later calls keep both the first wrapper and the first flag value.
        if(this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Uses double-checked locking, so the volatile field is set once and read without locking
        // afterwards.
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
            ((EditorPanelInjector)this.generatedComponent()).injectEditorPanel(((PhotoBrowserHostFragment)UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public Context getContext() {
        // Without a super context the sheet is detached, and getContext returns null unless the
        // flag keeps the stored wrapper in use.
        if(super.getContext() == null && !this.contextInjected) {
            return null;
        }

        // Also covers a getContext call that arrives before onAttach by building the wrapper here.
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
        // Throws IllegalStateException when this sheet is reattached to a different activity than
        // the one its wrapper was made for.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a Hilt wrapper, so they can resolve dependencies from this
        // sheet's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
