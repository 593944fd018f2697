package app.trip.map;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.about.BaseFragment;

import c00.c_2;
import c00.d_2;

import com.evrolor.talretor.ui.tripmap.TripMapFragment;

/**
 * Base fragment that wraps its context and injects itself once it is attached.
 */
public abstract class TripMapBaseFragment extends BaseFragment implements c_2 {
    public volatile a00.g_2 componentManager;
    public ContextWrapper contextWrapper;
    public boolean hasContext;
    public final Object componentLock = new Object();
    public boolean injected = false;

    private void initContextWrapper() {
        // Built once; later attaches reuse the first wrapper.
        if (this.contextWrapper == null) {
            this.contextWrapper = a00.g_2.b(super.getContext(), this);
            this.hasContext = wz.a_2.a(super.getContext());
        }
    }

    public final Object s0() {
        return f1().s0();
    }

    /**
     * Double-checked locking keeps createComponentManager to a single call even under concurrent
     * access.
     */
    public final a00.g_2 f1() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public a00.g_2 createComponentManager() {
        return new a00.g_2(this);
    }

    public void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((TripMapFragmentComponent) this.s0()).injectTripMapFragment((TripMapFragment) c00.e_2.a(this));
        }
    }

    public Context getContext() {
        // Before attach, with no base context and no flag set, this returns null rather than
        // building a wrapper.
        if (super.getContext() == null && !this.hasContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return zz.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Both onAttach overloads may run; injectOnce guards against injecting a second time.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectOnce();
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned so that inflated views receive the wrapped context.
        return inflater.cloneInContext(a00.g_2.c(inflater, this));
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails when a wrapper from an earlier attach belongs to a different activity, as happens
        // with a retained fragment.
        d_2.d(contextWrapper == null || a00.g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectOnce();
    }
}
