package app.trip.map;

import android.content.Context;
import android.os.Bundle;

import app.base.BaseActivity;

import com.evrolor.talretor.ui.tripmap.TripMapActivity;

/**
 * Base activity that fetches its component lazily and injects itself once, when the context first
 * becomes available.
 */
public abstract class TripMapBaseActivity extends BaseActivity implements c00.c_2 {
    public volatile a00.a_2 componentManager;
    public final Object componentLock = new Object();
    public a00.h_2 lifecycleHelper;
    public boolean injected = false;

    class InjectionListener implements g.b_2 {
        InjectionListener() {
        }

        public void a(Context context) {
            TripMapBaseActivity.this.injectOnce();
        }
    }

    public TripMapBaseActivity() {
        initInjection();
    }

    private void initInjection() {
        // Registered in the constructor so injection runs before onCreate code uses injected
        // fields.
        addOnContextAvailableListener(new InjectionListener());
    }

    private void initSavedStateHelper() {
        // The helper is assigned only when the application is a c00.b_2; the assignment sits
        // inside the condition, and c() runs only if b() also returns true.
        if ((getApplication() instanceof c00.b_2) && (this.lifecycleHelper = this.f1().b()).b()) {
            this.lifecycleHelper.c(getDefaultViewModelCreationExtras());
        }
    }

    public final Object s0() {
        return f1().s0();
    }

    /**
     * Double-checked locking; componentManager is volatile so a half-built instance is never seen
     * by another thread.
     */
    public final a00.a_2 f1() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public a00.a_2 createComponentManager() {
        return new a00.a_2(this);
    }

    /**
     * The injected flag is set before injecting, so a re-entrant call will not inject twice.
     */
    public void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((TripMapActivityComponent) this.s0()).injectTripMap((TripMapActivity) c00.e_2.a(this));
        }
    }

    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return zz.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHelper();
    }

    public void onDestroy() {
        super.onDestroy();
        // Null when initSavedStateHelper skipped creating it.
        if (this.lifecycleHelper != null) {
            this.lifecycleHelper.a();
        }
    }
}
