/*
 * Base for an Adyen DropInService that creates a Hilt ServiceComponentManager on first use and
 * injects the service through that manager's generated component. onCreate runs injectOnce before
 * the superclass setup. componentManager() does the lazy double-checked creation, and
 * generatedComponent() and injectOnce() both go through it.
 */
package app.orders;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import com.adyen.checkout.dropin.service.DropInService;

public abstract class DropInServiceBase extends DropInService implements GeneratedComponentManagerHolder {
    /**
     * Lock object used only while the component manager is being created.
     */
    public final Object componentLock = new Object();
    /**
     * Volatile so that the unlocked first null check in componentManager() sees a fully built
     * manager.
     */
    public volatile ServiceComponentManager componentManager;
    /**
     * Set before injection starts, which makes later injectOnce calls do nothing.
     */
    public boolean injected = false;

    @Override
    public void onCreate() {
        // Injecting before super.onCreate means the injected members are already assigned when the
        // superclass onCreate runs.
        this.injectOnce();
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final ServiceComponentManager componentManager() {
        if (this.componentManager == null) {
            // The lock plus the second null check ensure only one manager is created when several
            // threads make the first call at the same time.
            synchronized (this.componentLock) {
                if (this.componentManager == null)
                    this.componentManager = this.createComponentManager();
            }
        }

        return this.componentManager;
    }

    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    public void injectOnce() {
        // The generated component must implement DropInServiceInjector and this object must be an
        // AdyenDropInService. Otherwise the cast fails at runtime.
        if (!this.injected) {
            this.injected = true;
            ((DropInServiceInjector) this.generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }
}
