/*
 * Holds a place's country, which Gson reads from the JSON key "properties", along with Google id
 * and reference strings; toString gives the country's name.
 */
package place;

import com.evrolor.common.bean.Country;

import com.google.gson.annotations.SerializedName;

public class PlaceDetails {
    @SerializedName("properties")
    public Country country;
    public String googleId;
    public String googleReference;

    public void setGoogleReference(String reference) {
        this.googleReference = reference;
    }

    @Override
    public String toString() {
        return country.getName();
    }
}
