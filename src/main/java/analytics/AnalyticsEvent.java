/*
 * Describes an analytics event through its name, category, message and a map of parameters.
 */
package analytics;

import java.util.Map;

public interface AnalyticsEvent {

    String getName();

    String getCategory();

    String getMessage();

    Map<String, Object> getParams();
}
