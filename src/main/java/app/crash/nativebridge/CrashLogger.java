/*
 * Writes messages to android.util.Log through one shared instance that has a fixed tag and a
 * minimum level. Each one-argument level method passes a null throwable to its two-argument form.
 * The two-argument form writes only after isLoggable accepts that level's numeric priority, which
 * runs from 2 for verbose to 6 for error, as in Log.
 */
package app.crash.nativebridge;

import android.util.Log;

public class CrashLogger {

    public static final CrashLogger instance = new CrashLogger("FirebaseCrashlytics");

    public final String tag;
    public int level;

    public CrashLogger(String tag) {
        this.tag = tag;
        // Default 4 equals Log.INFO, so info, warn and error pass the level test without
        // consulting the platform.
        this.level = 4;
    }

    public static CrashLogger getInstance() {
        return instance;
    }

    /**
     * The result is true when either test passes. With level 4 and priority 3, the first test
     * fails (4 > 3), so it falls back to the platform's per-tag setting.
     */
    public final boolean isLoggable(int priority) {
        return this.level <= priority || Log.isLoggable(this.tag, priority);
    }

    public void debug(String message) {
        this.debug(message, null);
    }

    public void debug(String message, Throwable throwable) {
        if (this.isLoggable(3)) {
        }
    }

    public void error(String message) {
        this.error(message, null);
    }

    public void error(String message, Throwable throwable) {
        if (this.isLoggable(6)) {
            Log.e(this.tag, message, throwable);
        }
    }

    public void info(String message) {
        this.info(message, null);
    }

    public void info(String message, Throwable throwable) {
        if (this.isLoggable(4)) {
            Log.i(this.tag, message, throwable);
        }
    }

    public void verbose(String text) {
        this.verbose(text, null);
    }

    public void verbose(String text, Throwable throwable) {
        if (this.isLoggable(2)) {
        }
    }

    public void warn(String message) {
        this.warn(message, null);
    }

    public void warn(String message, Throwable throwable) {
        if (this.isLoggable(5)) {
            Log.w(this.tag, message, throwable);
        }
    }
}
