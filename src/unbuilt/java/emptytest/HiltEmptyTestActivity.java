package emptytest;

import a00.h_2;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import com.evrolor.talretor.ui.launch.EmptyTestActivity;

/**
 * Base class of {@link EmptyTestActivity} that sets up its component and injects its members
 * once a context is available.
 */
public abstract class HiltEmptyTestActivity extends BaseActivity implements
        c00.c_2 {
    /**
     * Volatile so the double-checked creation in f1 publishes a fully built manager to other
     * threads.
     */
    public volatile a00.a_2 componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;


    /**
     * Registering in the constructor makes sure injection runs before onCreate receives a context.
     */
    public HiltEmptyTestActivity() {
        registerContextListener();

    }

    private void registerContextListener() {
        addOnContextAvailableListener(new g.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    @Override
    public final a00.a_2 f1() {
        // Double-checked locking keeps creation to one manager even when several threads call f1
        // together.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager for this activity.
     */
    public a00.a_2 createComponentManager() {
        return new a00.a_2(this);
    }


    /**
     * Guarded by the flag so repeated context callbacks inject only once.
     */
    public void inject() {
        if (!injected) {
            // Set before injecting, so a re-entrant call during injection does nothing.
            injected = true;
            EmptyTestActivityInjector injector = ((EmptyTestActivityInjector) s0());

            // The cast fails unless this instance is really an EmptyTestActivity.
            EmptyTestActivity self = (EmptyTestActivity) c00.e_2.a(this);
            injector.injectActivity(self);
        }
    }

    @Override
    public final Object s0() {
        return f1().s0();
    }


    /**
     * Wraps the default factory so view models are created through the component.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return zz.a_2.a(
                this, super.getDefaultViewModelProviderFactory());
    }

    public h_2 savedStateHandleHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandles();
    }

    private void initSavedStateHandles() {

        Application application = getApplication();

        // Holder setup is skipped when the application is not of type c00.b_2, leaving the holder
        // null.
        if (application instanceof c00.b_2) {
            savedStateHandleHolder = f1().b();
            // Creation extras are passed on only when the holder reports it needs them.
            if (savedStateHandleHolder.b()) {
                savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Read into a local so the null check and the call use the same reference.
        h_2 savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }
}
