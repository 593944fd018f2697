/*
 * Callback for gesture start and move, plus a cancellation query.
 */
package callbacks;

public interface OnElementListener {
    void onGestureStart(int transportType, int phase, int progress);
    void onGestureMove(int phase, int progress);
    boolean isCancelled();
}
