package com.evrolor.talretor.network.model.response.locality;

/**
 * One place the country search finds: the text shown for it and the Google place id and
 * reference, which the country code request sends back.
 */
public class CountrySearchResponse {
    private String description;
    private String id;
    private String reference;

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getReference() {
        return reference;
    }
}
