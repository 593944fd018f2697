/*
 * Base activity for EntryOptionsActivity, with the same layout as LormeRixActivityBase. A listener
 * registered in the constructor calls injectOnce, which casts s0() to EntryOptionsInjector and
 * injects this activity once. f1() lazily creates one a00.a_2. onCreate stores f1().b() in
 * componentManager, and onDestroy passes it to a().
 */
package app.lormerix;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import com.evrolor.talretor.ui.lormerix.EntryOptionsActivity;

public abstract class EntryOptionsActivityBase extends BaseActivity implements c00.c_2 {

    public a00.h_2 componentManager;

    /**
     * Volatile, so the unlocked null check in f1() sees a fully built value.
     */
    public volatile a00.a_2 componentProvider;

    public final Object componentLock = new Object();
    public boolean injected = false;

    public EntryOptionsActivityBase() {
        this.registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new g.b_2() {
            @Override
            public void a(Context context) {
                EntryOptionsActivityBase.this.injectOnce();
            }
        });
    }

    private void setupComponent() {
        // Returns early, leaving componentManager null, when the Application is not a c00.b_2.
        if (!(getApplication() instanceof c00.b_2)) {
            return;
        }
        a00.h_2 holder = f1().b();
        this.componentManager = holder;
        // When holder.b() returns true, c is called with this activity's default ViewModel
        // creation extras.
        if (holder.b()) {
            this.componentManager.c(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupComponent();
    }

    @Override
    public final a00.a_2 f1() {
        // Double-checked locking on componentLock, so createComponentManager runs at most once
        // through f1().
        if (this.componentProvider == null) {
            synchronized (this.componentLock) {
                if (this.componentProvider == null) {
                    this.componentProvider = createComponentManager();
                }
            }
        }
        return this.componentProvider;
    }

    public a00.a_2 createComponentManager() {
        return new a00.a_2(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        a00.h_2 componentHolder = this.componentManager;
        // Guards the case where setupComponent returned early and componentManager is still null.
        if (componentHolder != null) {
            componentHolder.a();
        }
    }

    public void injectOnce() {
        // The flag is set before inject, so a second or re-entrant call does nothing.
        if (!this.injected) {
            this.injected = true;
            ((EntryOptionsInjector) s0()).inject((EntryOptionsActivity) c00.e_2.a(this));
        }
    }

    @Override
    public final Object s0() {
        return f1().s0();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory through zz.a_2.a and returns the result as the default
        // factory.
        return zz.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
