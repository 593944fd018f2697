/*
 * Lets an object supply its tracker, event name and properties, so the nested helper can report
 * the object as a screen.
 */
package analytics;

import java.util.Map;

public interface Trackable {

    EventTracker getTracker();

    String getEventName();

    Map getProperties();

    abstract class TrackableHelper {

        public static void track(Trackable trackable) {
            var name = trackable.getEventName();
            // A null event name skips tracking, and getTracker is never called.
            if (name != null) {
                trackable.getTracker().trackScreenWithProperties(name, trackable.getProperties());
            }
        }
    }
}
