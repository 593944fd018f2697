/*
 * Adds buffering and volume change callbacks on top of progress updates.
 */
package app.listener;

public interface PlaybackListener extends ProgressListener {
    void onBufferingChanged(int bufferedPercent);

    void onVolumeChanged(int volumePercent);
}
