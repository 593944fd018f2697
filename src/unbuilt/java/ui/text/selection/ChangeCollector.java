/*
 * Handles each event that ChangeTracker.collectChanges routes here from its event source. g_2, d_2
 * and n_2.b_2 events are added to the shared i0_2 list through g, and four other kinds pass their
 * a() value to j. The whole list is then rescanned, and one tracker bit per g_2, d_2 or n_2.b_2
 * item is ORed into a mask written to the tracker's state holder.
 */
package ui.text.selection;

import kotlin.Unit;

import w.i0_2;
import w.p0_2;

public final class ChangeCollector implements v30.i_2 {

    public final i0_2 collector;

    public final ChangeTracker tracker;

    public ChangeCollector(i0_2 list, ChangeTracker changeTracker) {
        this.collector = list;
        this.tracker = changeTracker;
    }

    @Override
    public Object a(Object value, m00.a_2 continuation) {
        // Casts unconditionally, so a value that is not an e0.i_2 throws ClassCastException.
        return handleEvent((e0.i_2) value, continuation);
    }

    // Keeps the list of active events up to date and publishes the combined bit mask of their kinds.
    public final Object handleEvent(e0.i_2 event, m00.a_2 continuation) {
        // Any other event type changes no list entry but still triggers a rescan and a mask write.
        if (event instanceof e0.g_2 || event instanceof e0.d_2 || event instanceof e0.n_2.b_2) {
            this.collector.g(event);
        } else if (event instanceof e0.h_2) {
            this.collector.j(((e0.h_2) event).a());
        } else if (event instanceof e0.e_2) {
            this.collector.j(((e0.e_2) event).a());
        } else if (event instanceof e0.n_2.c_2) {
            this.collector.j(((e0.n_2.c_2) event).a());
        } else if (event instanceof e0.n_2.a_2) {
            this.collector.j(((e0.n_2.a_2) event).a());
        }
        p0_2 activeEvents = this.collector;
        ChangeTracker changeTracker = this.tracker;
        Object[] items = activeEvents.a;
        int size = activeEvents.b;
        // The mask is rebuilt from scratch on each event, so it matches the list's contents. A g_2
        // and a d_2 give 2 | 1 = 3, an empty list gives 0, and two g_2 items still give 2.
        int flags = 0;
        for (int index = 0; index < size; index++) {
            e0.i_2 item = (e0.i_2) items[index];
            int bit;
            if (item instanceof e0.g_2) {
                bit = ChangeTracker.access$getDrawBit$p(changeTracker);
            } else if (item instanceof e0.d_2) {
                bit = ChangeTracker.access$getLayoutBit$p(changeTracker);
            } else {
                if (!(item instanceof e0.n_2.b_2)) {
                    continue;
                }
                bit = ChangeTracker.access$getPlaceBit$p(changeTracker);
            }
            flags |= bit;
        }
        ChangeTracker.access$getStateHolder$p(this.tracker).f(flags);
        return Unit.a;
    }
}
