/*
 * Holds one string field, all, exposed through a getter only.
 */
package weather2;

public final class Clouds {
    public static final int $stable = 0;

    private String all;

    public final String getAll() {
        return this.all;
    }
}
