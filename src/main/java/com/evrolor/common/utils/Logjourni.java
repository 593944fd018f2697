/*
 * Static logging entry points in the style of android.util.Log, at levels from verbose to wtf,
 * with an optional tag, throwable or format arguments. Each one-argument method passes a null tag
 * to the matching two-argument method. The bodies of the tagged methods are empty, so calls
 * through this class produce no output.
 */
package com.evrolor.common.utils;

public class Logjourni {

    private static final String TAG = "talretorLog";
    private static final String FLAVOR_STAGE = "stage";

    public static void v(String msg) {
        v(null, msg);
    }

    public static void d(String msg) {
        d(null, msg);
    }

    public static void i(String msg) {
        i(null, msg);
    }

    public static void w(String msg) {
        w(null, msg);
    }

    public static void e(String msg) {
        e(null, msg);
    }

    public static void wtf(String msg) {
        wtf(null, msg);
    }

    public static void v(String tag, String msg) {
    }

    public static void v(String tag, String msg, Throwable throwable) {
    }

    public static void d(String tag, String msg, Throwable throwable) {
    }

    public static void d(String tag, String msg) {
    }

    public static void i(String tag, String msg) {
    }

    public static void i(String tag, String msg, Throwable throwable) {
    }

    public static void w(String tag, String msg) {
    }

    public static void w(String tag, String msg, Throwable throwable) {
    }

    public static void e(String tag, String msg) {
    }

    public static void e(String tag, String msg, Throwable throwable) {
    }

    public static void wtf(String tag, String msg) {
    }

    public static void d(String tag, String string, Object... args) {
    }

    public static void i(String tag, String string, Object... args) {
    }

    public static void w(String tag, String string, Object... args) {
    }
}
