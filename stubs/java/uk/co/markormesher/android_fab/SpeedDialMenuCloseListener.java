package uk.co.markormesher.android_fab;

/** Stands in for android-fab's close listener (uk.co.markormesher:android-fab is not served). */
public interface SpeedDialMenuCloseListener {
    void onClose(FloatingActionButton floatingActionButton);
}
