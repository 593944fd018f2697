package com.evrolor.image.beans;

/**
 * A collection of utilities involving time units and time.
 */
/* package */ abstract class TimeUtils {
    /**
     * Converts a time in milliseconds to a time in seconds.
     *
     * @param time the time in milliseconds
     * @return the time in seconds
     */
    static final int toSecs(long time) {
        // Integer division drops the remainder, e.g. 1999 ms gives 1; values past the int range
        // wrap when cast.
        return (int) (time / 1000);
    }
}
