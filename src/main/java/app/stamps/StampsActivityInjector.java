/*
 * Entry point that the activity component is cast to when it fills a StampsActivity's injected
 * fields.
 */
package app.stamps;

import com.evrolor.talretor.ui.stamps.StampsActivity;

public interface StampsActivityInjector {
    void injectActivity(final StampsActivity stampsActivity);
}
