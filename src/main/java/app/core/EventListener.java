package app.core;

import java.util.Map;

public interface EventListener {

    /**
     * Receives an event name with its attribute map.
     */
    void onEvent(final String str, final Map<String, String> map);
}
