/*
 * Callbacks for drag start, drag end and pointer moves.
 */
package app.injection2;

public interface GestureCallbacks {
    void onDragStart();

    void onDragEnd();

    boolean onPointerMoved(int direction, int amount);
}
