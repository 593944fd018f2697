/*
 * Component contract that injects dependencies into a LormeRixActivity instance.
 */
package app.lormerix;

import com.evrolor.talretor.ui.lormerix.LormeRixActivity;

public interface LormeRixInjector {

    void inject(final LormeRixActivity activity);
}
