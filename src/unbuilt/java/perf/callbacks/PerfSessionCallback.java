/*
 * A callback that receives a Firebase Performance session object.
 */
package perf.callbacks;

import com.google.firebase.perf.session.PerfSession;

public interface PerfSessionCallback {
    void onPerfSession(PerfSession session);
}
