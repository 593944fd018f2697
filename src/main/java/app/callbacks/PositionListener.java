/*
 * Callback interface with one method that receives an int position and returns nothing.
 */
package app.callbacks;

public interface PositionListener {
    void onPosition(int position);
}
