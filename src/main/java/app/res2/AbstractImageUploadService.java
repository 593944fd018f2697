/*
 * Creates a Hilt service component on first use and injects this intent service's members from it
 * when the service starts. onCreate calls inject, which reaches the component through
 * generatedComponent and componentManager and casts it to ImageUploadServiceInjector.
 */
package app.res2;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.base.BaseIntentService;

public abstract class AbstractImageUploadService extends BaseIntentService implements GeneratedComponentManagerHolder {
    public volatile ServiceComponentManager componentManager;

    public final Object lock = new Object();

    public boolean injected = false;

    public AbstractImageUploadService(String name) {
        super(name);
    }

    @Override
    public final ServiceComponentManager componentManager() {
        // The volatile field lets later calls skip the lock, and the second check inside it stops
        // two threads from both building a manager.
        if (componentManager == null) {
            synchronized (lock) {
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

    // Runs member injection only once per service instance.
    public void inject() {
        if (!injected) {
            injected = true;
            ((ImageUploadServiceInjector) generatedComponent()).injectImageUploadService(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Injecting before super.onCreate sets the fields before the base class's startup code
        // runs.
        inject();
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
