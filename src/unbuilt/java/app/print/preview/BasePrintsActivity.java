package app.print.preview;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.evrolor.print.ui.article.prints.PrintsActivity;

import app.print.postpurchase.UploadActivityBase;

/**
 * Hilt base that injects PrintsActivity once a context is available.
 */
public abstract class BasePrintsActivity extends UploadActivityBase implements c00.c_2 {
    /**
     * Volatile so that the double-checked creation in f1() publishes a fully built manager.
     */
    public volatile a00.a_2 componentCache;
    public final Object componentLock = new Object();
    /**
     * Makes injectOnce() act a single time per instance.
     */
    public boolean injected = false;
    public a00.h_2 componentHolder;

    /**
     * Registering here makes injection run before onCreate.
     */
    public BasePrintsActivity() {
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
     * Runs only when the Application implements c00.b_2; otherwise componentHolder stays null.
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
     * Double-checked lazy creation under componentLock, so a single manager exists per activity.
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
     * The flag flips before the call, so an exception during injection is not retried.
     */
    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((PrintsActivityInjector) s0()).injectPrints((PrintsActivity) c00.e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return zz.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Holder setup follows super.onCreate, which makes the creation extras available.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    /**
     * The null check covers the case where injectIfNeeded never created a holder.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (componentHolder != null) {
            componentHolder.a();
        }
    }

    /**
     * Delegates to the lazily created manager.
     */
    @Override
    public final Object s0() {
        return f1().s0();
    }
}
