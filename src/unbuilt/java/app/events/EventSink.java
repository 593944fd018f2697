/*
 * Adds a non-suspending offer and a suspending send for events on top of the event source.
 */
package app.events;

import kotlin.coroutines.Continuation;

public interface EventSink extends EventSourceProvider {
    boolean offer(Event event);

    Object send(Event event, Continuation continuation);
}
