/*
 * Injection entry point HiltActivityBase calls to inject a DestinationActivity.
 */
package injection2;

import com.evrolor.talretor.ui.destination.DestinationActivity;

public interface DestinationInjector {
    void injectDestinationActivity(DestinationActivity activity);
}
