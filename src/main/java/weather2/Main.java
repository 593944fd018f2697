package weather2;

/**
 * Plain holder for temperature, humidity and pressure, all kept as unparsed strings.
 */
public final class Main {
    /**
     * Differs from the read-only classes, which carry 0; these have setters.
     */
    public static final int $stable = 8;

    private String humidity;
    private String pressure;
    private String temp;
    private String temp_max;
    private String temp_min;

    public final String getHumidity() {
        return this.humidity;
    }

    public final String getPressure() {
        return this.pressure;
    }

    public final String getTemp() {
        return this.temp;
    }

    public final String getTemp_max() {
        return this.temp_max;
    }

    public final String getTemp_min() {
        return this.temp_min;
    }

    public final void setHumidity(final String str) {
        this.humidity = str;
    }

    public final void setPressure(final String str) {
        this.pressure = str;
    }

    public final void setTemp(final String str) {
        this.temp = str;
    }

    public final void setTemp_max(final String str) {
        this.temp_max = str;
    }

    public final void setTemp_min(final String str) {
        this.temp_min = str;
    }
}
