package app.calendar2;

import a00.g_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import wz.a_2;

/**
 * Base for CalendarSettingsFragment; once-only injection and a wrapped context.
 */
public abstract class BottomSheetFragmentI extends BottomSheetDialogFragment implements c00.c_2 {
    public volatile g_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ContextWrapper baseContext;
    public boolean contextChecked;

    /**
     * Wrapper is built once and kept across attaches.
     */
    private void initContext() {
        if (this.baseContext == null) {
            this.baseContext = g_2.b(super.getContext(), this);
            this.contextChecked = a_2.a(super.getContext());
        }
    }

    @Override
    public final g_2 f1() {
        // Lazy, double-checked creation of the component manager.
        if (this.componentManager == null) {
            Object componentLock;
            componentLock = this.componentLock;
            synchronized (componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public g_2 createComponentManager() {
        return new g_2(this);
    }

    @Override
    public final Object s0() {
        return f1().s0();
    }

    /**
     * Injection happens at most once per instance.
     */
    public void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((DetailSheetInjector) s0()).inject((CalendarSettingsFragment) c00.e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Null before attach unless the wrapper already exists.
        if (super.getContext() == null && !this.contextChecked) {
            return null;
        }
        initContext();
        return this.baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return zz.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(g_2.c(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper baseContext = this.baseContext;
        // Rejects re-attaching to a different activity.
        c00.d_2.d(baseContext == null || g_2.d(baseContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectOnce();
    }
}
