/*
 * Exposes the event stream through getEvents, typed here as v30.h_2.
 */
package app.events;

public interface EventSourceProvider {
    v30.h_2 getEvents();
}
