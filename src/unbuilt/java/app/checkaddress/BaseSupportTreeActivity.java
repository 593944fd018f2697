package app.checkaddress;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.evrolor.print.ui.support.SupportTreeActivity;

import app.print.postpurchase.UploadActivityBase;

// Hilt base that injects SupportTreeActivity once a context is available.
public abstract class BaseSupportTreeActivity extends UploadActivityBase implements c00.c_2 {
    /**
     * Volatile for the double-checked creation in f1().
     */
    public volatile a00.a_2 componentCache;
    public final Object componentLock = new Object();
    /**
     * Ensures injectOnce() acts a single time.
     */
    public boolean injected = false;
    public a00.h_2 componentHolder;

    /**
     * Registered in the constructor so injection precedes onCreate.
     */
    public BaseSupportTreeActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new g.b_2() {
            @Override
            public void a(Context context) {
                injectOnce();
            }
        });
    }

    /**
     * Needs the Application to implement c00.b_2; otherwise no holder is created.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof c00.b_2) {
            componentHolder = f1().b();
            if (componentHolder.b()) {
                componentHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Lazy single creation under componentLock.
     */
    @Override
    public final a00.a_2 f1() {
        if (componentCache == null) {
            synchronized (componentLock) {
                if (componentCache == null) {
                    componentCache = createComponentManager();
                }
            }
        }
        return componentCache;
    }

    public a00.a_2 createComponentManager() {
        return new a00.a_2(this);
    }

    /**
     * The flag is set before the call; no retry on failure.
     */
    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((SupportTreeInjector) s0()).injectSupportTree((SupportTreeActivity) c00.e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return zz.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The holder is set up after super.onCreate so the creation extras exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    /**
     * Releases only a holder that was actually created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (componentHolder != null) {
            componentHolder.a();
        }
    }

    @Override
    public final Object s0() {
        return f1().s0();
    }
}
