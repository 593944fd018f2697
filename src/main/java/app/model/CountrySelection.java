/*
 * Immutable holder for the selected country code string.
 */
package app.model;

public final class CountrySelection {
    /**
     * Compose stability marker; 0 marks the class as stable.
     */
    public static final int $stable = 0;
    private final String selectedCountryCode;

    public CountrySelection(String selectedCountryCode) {
        this.selectedCountryCode = selectedCountryCode;
    }
}
