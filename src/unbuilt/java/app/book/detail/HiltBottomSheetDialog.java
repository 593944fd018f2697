/*
 * Base for BookSettingsBottomSheet that sets up injection on attach. It builds componentContext
 * once, then injects by casting s0() to BottomSheetCallbackProvider. s0() comes from the
 * componentManager that f1() creates lazily. getContext and onGetLayoutInflater hand out contexts
 * tied to this fragment. The injected flag limits injection to one run, although both onAttach
 * overloads call inject.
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
public abstract class HiltBottomSheetDialog extends BottomSheetDialogFragment implements c_2 {
    public ContextWrapper componentContext;

    /**
     * Volatile so that f1's unlocked null check sees a value published by another thread under
     * componentLock.
     */
    public volatile g_2 componentManager;
    public final Object componentLock = new Object();
    public boolean disableGetContextFix;
    public boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = g_2.b(super.getContext(), this);
            // Stays false until the first attach, which makes getContext return null before then.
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
        // Double-checked: after the first call the lock is skipped, and two racing first calls
        // still create only one instance.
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

    // Injects once; the cast holds only for BookSettingsBottomSheet.
    public void inject() {
        if (!injected) {
            // Set before the call, so if onAttach(Activity) already injected during
            // super.onAttach(context), the later call from onAttach(Context) returns at once.
            injected = true;
            ((BottomSheetCallbackProvider) s0())
                    .setCallback((BookSettingsBottomSheet) e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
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
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Holds on the first attach, while componentContext is null, or when g_2.d of the existing
        // context is this same activity.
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
        return inflater.cloneInContext(
                g_2.c(inflater, this));
    }
}
