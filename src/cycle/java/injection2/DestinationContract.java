package injection2;

import app.base.Startable;

import com.evrolor.common.bean.Country;

import place.PlaceDetails;

public interface DestinationContract extends Startable {

    /**
     * Reports which of the three DestinationMode values the screen runs in.
     */
    DestinationMode getCountryState();

    void showCountry(Country country);

    void showSummary(PlaceDetails place);

    void showLoading();

    void showError();

    void showMessage(String error);
}
