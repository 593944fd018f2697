/*
 * Holds a country and two Google identifiers; its text form is the country's name alone.
 */
package com.evrolor.talretor.network.entities;

import com.google.gson.annotations.SerializedName;
import com.evrolor.common.bean.Country;

public class Properties {
    /**
     * Gson fills this field from the JSON key "properties".
     */
    @SerializedName("properties")
    public Country country;
    public String googleId;
    public String googleReference;

    public void setGoogleReference(String googleReference) {
        this.googleReference = googleReference;
    }

    @Override
    public String toString() {
        // Requires country to be set, since its name is read without a null check.
        return country.getName();
    }
}
