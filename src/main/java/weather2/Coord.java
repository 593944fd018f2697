/*
 * Holds two string fields, lat and lon, with getters but no setters.
 */
package weather2;

public final class Coord {
    public static final int $stable = 0;

    private String lat;
    private String lon;

    public final String getLat() {
        return this.lat;
    }

    public final String getLon() {
        return this.lon;
    }
}
