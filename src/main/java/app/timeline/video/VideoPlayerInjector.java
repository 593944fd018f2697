package app.timeline.video;

import com.evrolor.talretor.ui.timeline.video.VideoPlayerActivity;

/**
 * Contract that BaseVideoPlayerActivity casts its component to in order to inject a
 * VideoPlayerActivity.
 */
public interface VideoPlayerInjector {
    void injectVideoPlayer(VideoPlayerActivity activity);
}
