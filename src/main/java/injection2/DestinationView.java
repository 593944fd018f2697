package injection2;

import app.base.ResultListener;

import java.util.ArrayList;

import place.PlaceDetails;

public interface DestinationView extends ResultListener {
    /**
     * Shows the countries to choose from; null when none could be read.
     */
    void showProperties(ArrayList<PlaceDetails> properties);
    void onDismiss();
    void setCountryName(String countryName);
    void onStampSelected(String stampGuid);
}
