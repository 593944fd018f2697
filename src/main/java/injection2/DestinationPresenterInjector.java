/*
 * Injection entry point HiltFragmentBaseView calls to inject a DestinationFragment.
 */
package injection2;

import com.evrolor.talretor.ui.destination.DestinationFragment;

public interface DestinationPresenterInjector {
    void injectDestinationFragment(DestinationFragment fragment);
}
