package app.lormerix;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import com.evrolor.talretor.ui.lormerix.LormeRixActivity;

public abstract class LormeRixActivityBase extends BaseActivity implements c00.c_2 {

    public a00.h_2 componentManager;

    public volatile a00.a_2 componentProvider;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public LormeRixActivityBase() {
        // Injection is hooked to context availability, ahead of onCreate.
        this.registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new g.b_2() {
            @Override
            public void a(Context context) {
                LormeRixActivityBase.this.injectOnce();
            }
        });
    }

    private void setupComponent() {
        // Other application types skip setup and leave componentManager null.
        if (!(getApplication() instanceof c00.b_2)) {
            return;
        }
        a00.h_2 holder = f1().b();
        this.componentManager = holder;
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
        // Lazy creation guarded by the lock; volatile keeps the unlocked check valid.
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
        // Guarded because setup may have returned early.
        a00.h_2 componentHolder = this.componentManager;
        if (componentHolder != null) {
            componentHolder.a();
        }
    }

    public void injectOnce() {
        // Set before injecting so a repeated callback never injects twice.
        if (!this.injected) {
            this.injected = true;
            ((LormeRixInjector) s0()).inject((LormeRixActivity) c00.e_2.a(this));
        }
    }

    @Override
    public final Object s0() {
        return f1().s0();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return zz.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
