package usersearch;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.l1_2;

import app.base.BaseActivity;
import com.evrolor.talretor.ui.usersearch.UserSearchActivity;

/**
 * Base for UserSearchActivity that lazily builds its component manager and injects once when a
 * context becomes available.
 */
public abstract class HiltBaseActivity extends BaseActivity implements c00.c_2 {

    public volatile a00.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public a00.h_2 savedStateHandleHolder;

    public HiltBaseActivity() {
        super();
        // The listener is registered in the constructor so injection runs before onCreate bodies
        // use injected fields.
        registerInjectListener();
    }

    private void registerInjectListener() {
        addOnContextAvailableListener(new g.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandle() {
        // The holder is only set up when the application is of type c00.b_2; otherwise it stays
        // null.
        if (getApplication() instanceof c00.b_2) {
            savedStateHandleHolder = f1().b();
            if (savedStateHandleHolder.b()) {
                savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
            }
        }

    }

    @Override
    public final Object s0() {
        return f1().s0();
    }

    /**
     * Returns the component manager for the Hilt activity, creating it on first use.
     */
    @Override
    public final a00.a_2 f1() {
        // Double-checked locking; volatile on componentManager makes the unlocked read see a fully
        // built instance.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager.
     */
    public a00.a_2 createComponentManager() {
        return new a00.a_2(this);
    }

    /**
     * Called to inject the Activity if not already injected.
     */
    public void inject() {
        // The flag is set before injecting, so repeated context callbacks inject only once.
        if (!injected) {
            injected = true;
            ((UserSearchInjector) s0()).injectUserSearchActivity((UserSearchActivity) c00.e_2.a(this));
        }
    }

    @Override
    public l1_2.c_2 getDefaultViewModelProviderFactory() {
        return zz.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers activities whose holder was never set up in onCreate.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }
}
