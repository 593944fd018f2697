/*
 * Event sink backed by one MutableSharedFlow, with a non-suspending offer and a suspending send.
 * Subscribers collect the same flow through getEvents.
 */
package app.events;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class EventChannel implements EventSink {
    // No replay, room for 16 pending events; the oldest is dropped when full
    public final MutableSharedFlow events = SharedFlowKt.b(0, 16, BufferOverflow.DROP_OLDEST, 1, null);

    @Override // app.events.EventSink
    public boolean offer(Event event) {
        // With DROP_OLDEST the emit does not fail; a full buffer discards its oldest pending event
        // instead.
        return getEvents().tryEmit(event);
    }

    @Override // app.events.EventSink
    public Object send(Event event, Continuation continuation) {
        // If emit returns the value from n00.c_2.e(), that result is passed through unchanged; any
        // other result maps to Unit.
        Object result = getEvents().emit(event, continuation);
        if (result == n00.c_2.e()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override // app.events.EventSourceProvider
    public MutableSharedFlow getEvents() {
        return this.events;
    }
}
