/*
 * Stores an EventTracker in a BookDetailFragment's trackingHelper field.
 */
package app.book.detail;

import analytics.EventTracker;

public abstract class BottomSheetMembersInjector {

    public static void injectSettings(BookDetailFragment instance, EventTracker settings) {
        instance.trackingHelper = settings;
    }
}
