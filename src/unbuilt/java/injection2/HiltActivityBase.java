package injection2;

import a00.ActivityComponentManager;
import a00.SavedStateHandleHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import c00.GeneratedComponentManager;
import c00.GeneratedComponentManagerHolder;
import c00.UnsafeCasts;

import com.evrolor.talretor.ui.destination.DestinationActivity;

import g.OnContextAvailableListener;

import zz.DefaultViewModelFactories;

/**
 * Injection runs from the context-available callback, while the component holder is set up from
 * onCreate.
 */
public abstract class HiltActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {

    public SavedStateHandleHolder componentManagerHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Registered in the constructor, so the listener exists before any context becomes available.
     */
    public HiltActivityBase() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void a(Context context) {
                injectActivity();
            }
        });
    }

    private void inject() {
        // Skipped when the application does not implement GeneratedComponentManager. In that case
        // componentManagerHolder stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.componentManagerHolder = componentManager().b();
            if (this.componentManagerHolder.b()) {
                componentManagerHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking. The field is volatile so that a thread outside the lock sees a
        // fully built manager.
        if (componentManager == null) {
            synchronized (this.componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Called from {@link #componentManager()} while componentLock is held.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        // The flag is set before injecting, so repeated callbacks inject only once. The cast fails
        // unless this is a DestinationActivity.
        if (!injected) {
            injected = true;
            ((DestinationInjector) generatedComponent()).injectDestinationActivity((DestinationActivity) UnsafeCasts.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.a(this, factory);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the creation extras are read from an activity that has
        // already been created.
        inject();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when inject skipped the holder or was never reached.
        if (componentManagerHolder != null) {
            componentManagerHolder.a();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
