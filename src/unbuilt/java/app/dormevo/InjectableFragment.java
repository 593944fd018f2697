/*
 * Base fragment that, when attached, builds a wrapped context once and injects itself as an
 * IntroPageFragment through an EntryInjector obtained from s0. f1 lazily creates one g_2 under
 * componentLock and s0 delegates to it. Injection, getContext and the inflater therefore share the
 * state set up in initializeContext. The injected flag keeps the two onAttach overloads from
 * injecting twice.
 */
package app.dormevo;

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

public abstract class InjectableFragment extends BaseFragment implements c_2 {
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public volatile g_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    private void initializeContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = g_2.b(super.getContext(), this);
            // Both values come from the host context on first use; the null check keeps them from
            // being recomputed.
            this.disableGetContextFix = wz.a_2.a(super.getContext());
        }
    }

    @Override
    public final g_2 f1() {

        // Double-checked locking on the volatile field ensures a single g_2 even if several
        // threads call f1 together.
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
        if(!this.injected) {
            this.injected = true;

            EntryInjector localEntryInjector = (EntryInjector) this.s0();

            IntroPageFragment localIntroPageFragment = (IntroPageFragment) e_2.a(this);

            localEntryInjector.inject(localIntroPageFragment);
        }
    }

    @Override
    public final Object s0()
    {
        return this.f1().s0();
    }

    @Override
    public Context getContext() {
        // Until initializeContext runs the flag is false, so a null host context gives null;
        // afterwards the stored wrapper is returned.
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
        // True on the first attach, or when g_2.d on the stored wrapper returns this same
        // activity; the result goes to d_2.d along with the message.
        boolean bool = this.contextWrapper == null || g_2.d(this.contextWrapper) == paramActivity;
        d_2.d(bool, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        this.initializeContext();
        this.inject();
    }
}
