/*
 * Tracks which change kinds are active as an int mask in a state holder. collectChanges runs a
 * ChangeCollector over an event source, which rewrites the mask after each event, and each has
 * method tests one bit.
 */
package ui.text.selection;

import c1.b3_2;
import c1.n1_2;

import kotlin.Unit;

import w.i0_2;

public final class ChangeTracker {

    public final n1_2 stateHolder;
    /**
     * The bits are distinct powers of two, so all three fit in one int. For example, mask 5 means
     * layout and place changes are active.
     */
    public final int layoutBit = 1;
    public final int drawBit = 2;
    public final int placeBit = 4;

    public ChangeTracker() {
        n1_2 holder;
        // Starts at 0, so every has check is false until the collector first writes a mask.
        holder = b3_2.a(0);
        this.stateHolder = holder;
    }

    public static final int access$getLayoutBit$p(ChangeTracker tracker) {
        return tracker.layoutBit;
    }

    public static final int access$getDrawBit$p(ChangeTracker tracker) {
        return tracker.drawBit;
    }

    public static final int access$getPlaceBit$p(ChangeTracker tracker) {
        return tracker.placeBit;
    }

    public static final n1_2 access$getStateHolder$p(ChangeTracker tracker) {
        return tracker.stateHolder;
    }

    public final boolean hasLayoutChange() {
        return (this.stateHolder.d() & this.layoutBit) != 0;
    }

    public final boolean hasDrawChange() {
        return (this.stateHolder.d() & this.drawBit) != 0;
    }

    public final boolean hasPlaceChange() {
        return (this.stateHolder.d() & this.placeBit) != 0;
    }

    // Collects the source's events until cancelled; returns the suspension marker while suspended.
    public final Object collectChanges(e0.j_2 eventSourceProvider, m00.a_2 continuation) {
        // Each call gets a fresh list, so separate calls share no events but write to the same
        // state holder.
        Object result = eventSourceProvider.c().b(new ChangeCollector(new i0_2(0, 1, null), this), continuation);
        if (result == n00.c_2.e()) {
            return result;
        }
        return Unit.a;
    }
}
