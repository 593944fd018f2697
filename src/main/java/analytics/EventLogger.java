/*
 * Takes an event name and an Android Bundle of values, and logs them together.
 */
package analytics;

import android.os.Bundle;

public interface EventLogger {

    void log(String eventName, Bundle bundle);
}
