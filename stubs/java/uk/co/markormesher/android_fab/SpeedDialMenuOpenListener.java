package uk.co.markormesher.android_fab;

/** Stands in for android-fab's open listener (uk.co.markormesher:android-fab is not served). */
public interface SpeedDialMenuOpenListener {
    void onOpen(FloatingActionButton floatingActionButton);
}
