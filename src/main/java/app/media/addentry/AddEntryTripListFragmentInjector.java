/*
 * Hook on the generated fragment component; HiltAddEntryTripListFragment casts its component to
 * this type and calls injectFragment5 once.
 */
package app.media.addentry;

import com.evrolor.talretor.ui.addentrytriplist.TripChooserFragment;

public interface AddEntryTripListFragmentInjector {
    void injectFragment5(TripChooserFragment fragment);
}
