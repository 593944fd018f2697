/*
 * Listener told when count items from start change to an int value, or are removed.
 */
package app.gallery;

public interface ChangeListener {
    void onRangeChanged(int start, int count, int value);

    void onRangeRemoved(int start, int count);
}
