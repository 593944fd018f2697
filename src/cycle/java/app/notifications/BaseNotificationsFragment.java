package app.notifications;

import a00.g_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.about.BaseActionFragment;

import c00.c_2;
import c00.d_2;
import c00.e_2;

public abstract class BaseNotificationsFragment extends BaseActionFragment implements c_2 {
    public ContextWrapper componentContext;
    public volatile g_2 componentManager;
    public boolean disableGetContext;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Runs only once; later attaches reuse the first wrapper, which is why onAttach(Activity)
     * checks that the activity has not changed.
     */
    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = g_2.b(super.getContext(), this);
            this.disableGetContext = wz.a_2.a(super.getContext());
        }
    }

    @Override
    public final g_2 f1() {
        // Double-checked locking; the field is volatile so a thread outside the lock never sees a
        // half-built manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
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

    public void inject() {
        // Both onAttach overloads call this, so the flag limits injection to one run; it is set
        // first, so a failed injection is not retried.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjectable) s0()).injectFragment((NotificationsFragment) e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach this returns null unless disableGetContext is set; otherwise it returns
        // the wrapper, never the raw context.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return zz.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        d_2.d(contextWrapper == null || g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflating through the clone gives views the wrapped context instead of the raw one.
        return onGetLayoutInflater.cloneInContext(g_2.c(onGetLayoutInflater, this));
    }
}
