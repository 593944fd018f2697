// Stands in for FirebasePerformance of firebase-perf (not served): the members the app calls.
// There is no Performance Monitoring backend here, so traces are kept in memory only.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    /** A new, not yet started trace with the given name. */
    public Trace newTrace(String traceName) {
        return new Trace(traceName);
    }
}
