package app.media.addentry;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.l1_2;

import app.base.BaseActivity;

import com.evrolor.talretor.ui.addentrytriplist.AddEntryTripListActivity;

/**
 * Activity base that creates its component on demand and injects the subclass once.
 */
public abstract class HiltAddEntryTripListActivity extends BaseActivity implements c00.c_2 {

    /**
     * Volatile so the double-checked creation in f1 publishes the finished manager to other
     * threads.
     */
    public volatile a00.a_2 componentManager;

    public final Object componentLock = new Object();

    /**
     * Guards against a second injection when the context callback fires again.
     */
    public boolean injected = false;

    public a00.h_2 savedStateHandleHolder;

    public HiltAddEntryTripListActivity() {
        super();
        // Registered in the constructor so injection runs as soon as a context is available.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new g.b_2() {
            @Override
            public void a(Context context) {
                injectActivity();
            }
        });
    }

    // Hands the view model creation extras to the component's holder when it asks for them.
    private void injectIfNeeded() {
        // The holder is set up only when the Application is a c00.b_2. Otherwise the holder stays
        // null and onDestroy skips it.
        if (getApplication() instanceof c00.b_2) {
            savedStateHandleHolder = f1().b();
            boolean shouldAddExtras = savedStateHandleHolder.b();
            // Creation extras are handed over only when the holder asks for them.
            if (shouldAddExtras) {
                savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final a00.a_2 f1() {
        // Double-checked locking: the lock is taken only while no manager exists yet, and the null
        // check is repeated inside it.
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
        // Only the first call injects. The flag is set before injecting.
        if (!injected) {
            injected = true;
            ((AddEntryTripListInjector) s0()).injectAddEntryTripListActivity(
                    (AddEntryTripListActivity) c00.e_2.a(this));
        }
    }

    @Override
    public final Object s0() {
        return f1().s0();
    }

    @Override
    public l1_2.c_2 getDefaultViewModelProviderFactory() {
        return zz.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when injectIfNeeded skipped setup, so there is nothing to release.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }
}
