/*
 * Runs a service over an array of source files with a Bundle of arguments. A static helper fills
 * in default arguments chosen by mask bits and then delegates to runService.
 */
package app.di2;

import android.os.Bundle;

public interface ServiceRunner {
    void runService(String[] sourceFiles, Bundle args, boolean inheritArgs);


    abstract class RunServiceDefaults {

        // Applies the default argument values selected by the mask bits.
        public static void runServiceWithDefaults(ServiceRunner runner, String[] sourceFiles, Bundle args, boolean inheritArgs, int mask, Object dc) {
            // Any non-null dc throws before runService is reached, so the defaults path never
            // handles that case.
            if ( dc != null ) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: runService");
            }
            // Bit 0x2 replaces args with a new empty Bundle, and bit 0x4 forces inheritArgs to
            // false; for example, mask 0x6 calls runService(sourceFiles, new Bundle(), false),
            // while mask 0 passes both values through unchanged.
            runner.runService(sourceFiles, (mask & 0x2) != 0 ? new Bundle() : args, (mask & 0x4) != 0 ? false : inheritArgs);
        }
    }
}
