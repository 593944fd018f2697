/*
 * View contract for a trip list: it shows, refreshes, appends to and selects from LocalTripItem
 * rows, reports empty or error states, and exposes its trips, their count and its AddEntrySource.
 */
package app.media.addentry;

import app.base.Startable;

import com.evrolor.talretor.db.room.entities.LocalTripItem;

import java.util.ArrayList;

public interface AddEntryTripListView extends Startable {

    void showTripList();

    void refreshList();

    void addTrip(LocalTripItem trip);

    void showEmptyState();

    void showError();

    void selectTrip(int position);

    ArrayList<LocalTripItem> getTrips();

    int getTripCount();

    AddEntrySource getSource();
}
