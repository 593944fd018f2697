/*
 * Holds six string fields, country, id, message, sunrise, sunset and type, each with a plain
 * getter and setter that store and return values unchanged; fields read as null until set.
 */
package weather2;

public final class Sys {
    public static final int $stable = 8;

    private String country;
    private String id;
    private String message;
    /**
     * Sunrise and sunset are kept as strings like every other field, so callers must parse them
     * before comparing or formatting times.
     */
    private String sunrise;
    private String sunset;
    private String type;

    public final String getCountry() {
        return this.country;
    }

    public final String getId() {
        return this.id;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getSunrise() {
        return this.sunrise;
    }

    public final String getSunset() {
        return this.sunset;
    }

    public final String getType() {
        return this.type;
    }

    public final void setCountry(final String country) {
        this.country = country;
    }

    public final void setId(final String id) {
        this.id = id;
    }

    public final void setMessage(final String message) {
        this.message = message;
    }

    public final void setSunrise(final String sunrise) {
        this.sunrise = sunrise;
    }

    public final void setSunset(final String sunset) {
        this.sunset = sunset;
    }

    public final void setType(final String type) {
        this.type = type;
    }
}
