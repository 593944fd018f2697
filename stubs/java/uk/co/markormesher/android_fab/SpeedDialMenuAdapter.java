package uk.co.markormesher.android_fab;

import android.content.Context;

/** Stands in for android-fab's speed-dial adapter (uk.co.markormesher:android-fab is not served). */
public abstract class SpeedDialMenuAdapter {
    public abstract int getCount();

    public abstract SpeedDialMenuItem getMenuItem(Context context, int position);

    /** Returns true when the menu should close after the tap. */
    public boolean onMenuItemClick(int position) {
        return true;
    }

    public int getBackgroundColour(int position) {
        return 0;
    }

    /** Degrees the main button turns while the menu is open. */
    public float fabRotationDegrees() {
        return 0f;
    }
}
