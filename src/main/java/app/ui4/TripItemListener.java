/*
 * Callback for choosing a trip item category or asking for a retry.
 */
package app.ui4;

import com.evrolor.talretor.beans.TripItem;

public interface TripItemListener {
    void onTripItemSelected(TripItem.Category category);

    void onRetry();
}
