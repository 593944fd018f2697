/*
 * Immutable record of a slot index with its background and foreground colour ints.
 */
package app.model;

public final class ColorSlot {
    /**
     * Read by Jetpack Compose as a stability marker; 0 marks the class as stable.
     */
    public static final int $stable = 0;
    private final int index;
    private final int backgroundColor;
    private final int foregroundColor;

    public ColorSlot(int index, int backgroundColor, int foregroundColor) {
        this.index = index;
        this.backgroundColor = backgroundColor;
        this.foregroundColor = foregroundColor;
    }
}
