/*
 * Callback contract that receives an event key with its map of string parameters.
 */
package app.core;

import java.util.Map;

public interface EventListener {

    void onEvent(final String key, final Map<String, String> parameters);
}
