package app.prisano;

import a00.g_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import c00.c_2;
import c00.d_2;
import c00.e_2;

/**
 * Despite the name, this extends BaseFragment; it injects an OrderListFragment once on attach.
 */
public abstract class AppHiltActivity extends BaseFragment implements c_2 {
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public volatile g_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    private void initializeContext() {
        // Only the first attach builds the wrapper and reads the flag.
        if (this.contextWrapper == null) {
            this.contextWrapper = g_2.b(super.getContext(), this);
            this.disableGetContextFix = wz.a_2.a(super.getContext());
        }
    }

    @Override
    public final g_2 f1() {

        // Double-checked locking; the volatile field guarantees a single, fully built manager.
        if (this.componentManager == null) {
            Object localObject = this.componentLock;

            synchronized (localObject) {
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

    public void inject() {
        // Guards against the second onAttach overload injecting again.
        if(!this.injected) {
            this.injected = true;
            ActivityInjector activityInjector = (ActivityInjector) this.s0();
            // The instance must be an OrderListFragment or the cast throws.
            OrderListFragment orderActivity = (OrderListFragment) e_2.a(this);
            activityInjector.inject(orderActivity);
        }
    }

    @Override
    public final Object s0()
    {
        return this.f1().s0();
    }

    @Override
    public Context getContext() {
        // Null while detached unless disableGetContextFix is set.
        if ((super.getContext() == null) && (!this.disableGetContextFix)) {
            return null;
        }
        this.initializeContext();

        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return zz.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context paramContext)
    {
        super.onAttach(paramContext);
        this.initializeContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle paramBundle)
    {
        LayoutInflater localLayoutInflater = super.onGetLayoutInflater(paramBundle);

        return localLayoutInflater.cloneInContext(g_2.c(localLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity paramActivity)
    {
        super.onAttach(paramActivity);
        // Fails when the fragment is reattached to a different activity than the one its wrapper
        // was built for.
        boolean bool = this.contextWrapper == null || g_2.d(this.contextWrapper) == paramActivity;
        d_2.d(bool, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        this.initializeContext();
        this.inject();
    }
}
