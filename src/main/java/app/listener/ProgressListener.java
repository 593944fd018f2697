/*
 * A single callback that reports playback position, duration and play state.
 */
package app.listener;

public interface ProgressListener {
    void onProgressUpdate(int positionMs, int durationMs, boolean isPlaying);
}
