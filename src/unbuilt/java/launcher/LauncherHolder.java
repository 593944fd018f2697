/*
 * Mutable slot for the current ActivityResultLauncher, filled by RememberLauncher's registration
 * effect. launch and unregister forward to the launcher's b and c, and throw IllegalStateException
 * while no launcher has been set.
 */
package launcher;

import f4.ActivityOptionsCompat;

import h.ActivityResultLauncher;

import kotlin.Unit;

public final class LauncherHolder {
    public ActivityResultLauncher launcher;

    public final void launch(Object input, ActivityOptionsCompat options) {
        // result stays null only when no launcher is set, which becomes the exception below.
        Unit result = null;
        ActivityResultLauncher currentLauncher = this.launcher;

        if (currentLauncher != null) {
            currentLauncher.b(input, options);
            result = Unit.a;
        }

        if (result == null) {
            throw new IllegalStateException("Launcher has not been initialized");
        }
    }

    public final void setLauncher(ActivityResultLauncher launcher) {
        this.launcher = launcher;
    }

    public final void unregister() {
        Unit result = null;
        ActivityResultLauncher currentLauncher = this.launcher;

        if (currentLauncher != null) {
            currentLauncher.c();
            result = Unit.a;
        }

        if (result == null) {
            throw new IllegalStateException("Launcher has not been initialized");
        }
    }
}
