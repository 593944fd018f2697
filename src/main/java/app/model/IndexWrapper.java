/*
 * Immutable wrapper around a single int index.
 */
package app.model;

public final class IndexWrapper {
    /**
     * Compose stability marker; 0 means stable.
     */
    public static final int $stable = 0;
    private final int index;

    public IndexWrapper(int index) {
        this.index = index;
    }
}
