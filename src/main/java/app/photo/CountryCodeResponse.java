package app.photo;

/**
 * The country code the server finds for a Google place (the place's id and reference sent in a
 * GoogleAccount).
 */
public class CountryCodeResponse
{
    public String countryCode;

    public String getCountryCode() {
        return countryCode;
    }
}
