/*
 * Supplies Hilt injection to an IntentService subclass. The ServiceComponentManager is created
 * lazily under double-checked locking, and onCreate injects the service once through
 * AutomaticReminderServiceInjector before calling super.onCreate.
 */
package app.reminder;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import android.app.IntentService;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import com.evrolor.talretor.services.AutomaticReminderService;

public abstract class AutomaticReminderServiceBase extends IntentService implements GeneratedComponentManagerHolder {

    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;


    public AutomaticReminderServiceBase(String name) {
        super(name);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ServiceComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }


    /**
     * The flag is set before the call, so a second invocation does nothing even if the first
     * injection threw.
     */
    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((AutomaticReminderServiceInjector) generatedComponent()).injectService(UnsafeCasts.<AutomaticReminderService>unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Injecting first means the fields are set before IntentService starts its worker thread
        // and handles any intent.
        injectIfNeeded();
        super.onCreate();
    }
}
