package hosts;

import com.evrolor.talretor.ui.main.NestedFragmentHost;

/**
 * Implemented by the generated fragment component; HiltHostFragmentBase casts its component to
 * this to inject the main screen's tab host fragment.
 */
public interface HostFragmentInjector {
    void injectHostFragment(NestedFragmentHost fragment);
}
