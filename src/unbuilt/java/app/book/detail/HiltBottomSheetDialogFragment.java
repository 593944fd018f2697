/*
 * Base for BookDetailFragment as a bottom sheet. On attach it builds componentContext once, then
 * injects by calling onSheetEvent on the object s0() returns, cast to BottomSheetListener. That
 * object comes from the componentManager field, which f1() fills lazily under componentLock.
 * getContext and the layout inflater both use contexts made for this fragment, and the injected
 * flag stops a second injection.
 */
package app.book.detail;

import a00.g_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import c00.c_2;
import c00.d_2;
import c00.e_2;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import wz.a_2;

/**
 * Base bottom sheet that injects its members via Hilt when attached.
 */
public abstract class HiltBottomSheetDialogFragment extends BottomSheetDialogFragment implements c_2 {
    public ContextWrapper componentContext;

    /**
     * Volatile, working with the lock in f1, so that a manager created on one thread is fully seen
     * by others.
     */
    public volatile g_2 componentManager;
    public final Object componentLock = new Object();
    public boolean disableGetContextFix;
    public boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = g_2.b(super.getContext(), this);
            disableGetContextFix = a_2.a(super.getContext());
        }
    }

    @Override
    public final Object s0() {
        return f1().s0();
    }

    /** Returns the component manager, creating it once under a lock. */
    @Override
    public final g_2 f1() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** Creates the component manager for this fragment. */
    public g_2 createComponentManager() {
        return new g_2(this);
    }

    // Injects once; the cast holds only for BookDetailFragment.
    public void inject() {
        if (!injected) {
            injected = true;
            ((BottomSheetListener) s0())
                    .onSheetEvent((BookDetailFragment) e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null while there is no host context, unless the fix is disabled. Because
        // disableGetContextFix is set only on the first attach, an unattached fragment gets null
        // here.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return zz.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // In AndroidX, super.onAttach(context) calls onAttach(Activity) when the host has an
        // activity, so context setup and injection may already be done and the next two lines
        // change nothing.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        d_2.d(
                componentContext == null
                        || g_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto the context that g_2.c builds from the inflater and this
        // fragment.
        return inflater.cloneInContext(
                g_2.c(inflater, this));
    }
}
