/*
 * Holds two string fields, deg and speed, each with a plain getter and setter; values stay
 * unparsed strings and read as null until set.
 */
package weather2;

public final class Wind {
    public static final int $stable = 8;

    private String deg;
    private String speed;

    public final String getDeg() {
        return this.deg;
    }

    public final String getSpeed() {
        return this.speed;
    }

    public final void setDeg(final String deg) {
        this.deg = deg;
    }

    public final void setSpeed(final String speed) {
        this.speed = speed;
    }
}
