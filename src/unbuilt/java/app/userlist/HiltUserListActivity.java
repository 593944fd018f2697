package app.userlist;

import a00.h_2;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import c00.b_2;
import c00.c_2;
import c00.e_2;

import com.evrolor.talretor.ui.userlist.UserListActivity;

/**
 * Base activity that injects its members once a context is available.
 */
public abstract class HiltUserListActivity extends BaseActivity implements c_2 {
    /**
     * Set only when the application implements b_2; stays null otherwise, which onDestroy checks.
     */
    public h_2 componentManager;
    public volatile a00.a_2 componentManagerCache;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltUserListActivity() {
        // Registered in the constructor so injection runs before onCreate uses any injected
        // member.
        registerInjectListener();
    }

    // Injects the members as soon as a context is available.
    private void registerInjectListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final Object s0() {
        return f1().s0();
    }

    private void injectIfNeeded() {
        // Without a b_2 application the holder is never fetched and componentManager stays null.
        if (getApplication() instanceof b_2) {
            h_2 holder = f1().b();
            componentManager = holder;
            // Hand the default creation extras to the holder when it asks for them.
            if (holder.b()) {
                holder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    /** Returns the component manager, creating it once under a lock. */
    @Override
    public final a00.a_2 f1() {
        // Double-checked locking: the volatile cache lets later calls skip the lock, and the
        // second check stops two threads from both creating a manager.
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    /** Creates the component manager for this activity. */
    public a00.a_2 createComponentManager() {
        return new a00.a_2(this);
    }

    // Injects once; the cast holds only for UserListActivity.
    public void inject() {
        if (!injected) {
            // The flag is set before injecting so a repeated context callback cannot inject twice.
            injected = true;
            ((UserListActivityInjector) s0())
                    .inject((UserListActivity) e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models can come from the component.
        return zz.a_2.a(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (componentManager != null) {
            // Released only if injectIfNeeded stored it.
            componentManager.a();
        }
    }
}
