/*
 * A static setter that stores an event tracker on a DecisionBottomSheetFragment.
 */
package app.imageedit;

import analytics.EventTracker;

public abstract class BottomSheetBinder {
    public static void setRouter(DecisionBottomSheetFragment fragment, EventTracker eventTracker) {
        fragment.eventTracker = eventTracker;
    }
}
