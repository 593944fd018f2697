package injection2;

import app.base.Startable;

import com.evrolor.common.bean.Country;

import place.PlaceDetails;

public interface DestinationContract extends Startable {

    /**
     * Resolves the code of a chosen place on the server, then loads its stamp.
     */
    void selectCountry(PlaceDetails country);

    void loadCountries();

    void onNextClicked(String title);

    void detectCountry();

    void loadStampForCountry(Country country);
}
