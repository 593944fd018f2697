/*
 * Injects a purchase activity. The constructor registers a context-available listener that calls
 * injectActivity. That call passes c00.e_2.a(this), cast to PopUpIAPActivity, to s0() cast to
 * PopUpIAPListener, at most once. In onCreate, if the Application implements c00.b_2,
 * componentHandle comes from f1().b(), and onDestroy calls a() on it. f1 creates componentManager
 * lazily with double-checked locking.
 */
package app.mvi;

import a00.h_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.l1_2;

import app.injection.BasePurchaseActivity;

import com.evrolor.talretor.customs.PopUpIAPActivity;

public abstract class InjectableActivity extends BasePurchaseActivity implements c00.c_2 {
    public h_2 componentHandle;
    /**
     * volatile makes the unlocked read in f1 see a fully constructed manager.
     */
    public volatile a00.a_2 componentManager;
    // Guards the lazy creation of componentManager.
    public final Object componentLock = new Object();
    /**
     * Set before injecting, so a repeated context callback skips a second inject.
     */
    public boolean injected = false;

    public InjectableActivity() {
        initInjection();
    }

    private void initInjection() {
        addOnContextAvailableListener(new g.b_2() {
            @Override
            public void a(Context context) {
                injectActivity();
            }
        });
    }

    private void injectIfNeeded() {
        if (getApplication() instanceof c00.b_2) {
            componentHandle = this.f1().b();
            if (componentHandle.b()) {
                componentHandle.c(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final a00.a_2 f1() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public a00.a_2 createComponentManager() {
        return new a00.a_2(this);
    }

    public void injectActivity() {
        if (!injected) {
            injected = true;
            ((PopUpIAPListener) s0()).inject((PopUpIAPActivity) c00.e_2.a(this));
        }
    }

    @Override
    public l1_2.c_2 getDefaultViewModelProviderFactory() {
        return zz.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This stays null when the Application is not a c00.b_2, since injectIfNeeded then never
        // assigns it.
        if (componentHandle != null) {
            componentHandle.a();
        }
    }


    @Override
    public final Object s0() {
        return f1().s0();
    }
}
