/*
 * Startable contract over an indexed list of stamps: counting, adding and refreshing stamps,
 * retitling one by index, and exposing a public profile.
 */
package app.stamps;

import app.base.Startable;

import com.evrolor.talretor.network.entities.trip.Stamp;
import com.evrolor.talretor.network.entities.user.PublicProfileImpl;

import java.util.ArrayList;

public interface StampsScreen extends Startable {
    public int getStampCount();

    public void addStamp(final Stamp stamp);

    public void refreshStamps();

    public PublicProfileImpl getProfile();

    public ArrayList<Stamp> getStamps();
    
    void updateStampTitle(final int index, final String title);
}
