package app.base;

/**
 * A presenter that its screen starts once the view is ready. Presenters that load on their own
 * keep the empty start.
 */
public interface Startable {
    default void start() {
    }
}
