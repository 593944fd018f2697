/*
 * Component that opens sessions by id and reports whether it is available and what files each
 * session has.
 */
package app.crash.nativebridge;

import um.g0_2;

public interface NativeComponent {
    SessionFiles getSessionFiles(String sessionId);

    boolean isAvailable();

    void openSession(String sessionId, String source, long startTime, g0_2 sessionData);

    boolean hasSession(String sessionId);
}
