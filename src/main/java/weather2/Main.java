/*
 * Holds five string fields, humidity, pressure, temp, temp_max and temp_min, each read and written
 * through a plain getter and setter; unset fields read as null.
 */
package weather2;

public final class Main {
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

    /**
     * Setters store the argument as given, null included; nothing converts the strings to numbers
     * or checks that temp_min, temp and temp_max are ordered.
     */
    public final void setHumidity(final String humidity) {
        this.humidity = humidity;
    }

    public final void setPressure(final String pressure) {
        this.pressure = pressure;
    }

    public final void setTemp(final String temp) {
        this.temp = temp;
    }

    public final void setTemp_max(final String temp_max) {
        this.temp_max = temp_max;
    }

    public final void setTemp_min(final String temp_min) {
        this.temp_min = temp_min;
    }
}
