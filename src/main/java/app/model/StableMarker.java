/*
 * Class with no members beyond a Compose stability constant.
 */
package app.model;

public final class StableMarker {
    /**
     * 0 marks the class as stable to Compose.
     */
    public static final int $stable = 0;
}
