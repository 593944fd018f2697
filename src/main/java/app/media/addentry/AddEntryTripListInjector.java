/*
 * Hook on the generated activity component; HiltAddEntryTripListActivity casts its component to
 * this type and calls it once per instance.
 */
package app.media.addentry;

import com.evrolor.talretor.ui.addentrytriplist.AddEntryTripListActivity;

public interface AddEntryTripListInjector {
    void injectAddEntryTripListActivity(AddEntryTripListActivity activity);
}
