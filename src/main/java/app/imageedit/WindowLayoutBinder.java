/*
 * A static setter for the display cutout mode of a window's layout params.
 */
package app.imageedit;

import android.view.WindowManager;

public abstract class WindowLayoutBinder {
    public static void setCutoutMode(WindowManager.LayoutParams params, int layoutInDisplayCutoutMode) {
        // Only changes this params object. The window sees the new mode once the params are
        // applied to it.
        params.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }
}
