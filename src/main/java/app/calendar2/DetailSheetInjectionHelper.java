/*
 * Stores the given EventTracker in a CalendarSettingsFragment's trackingHelper field, replacing
 * any earlier value without checks.
 */
package app.calendar2;

import analytics.EventTracker;

public abstract class DetailSheetInjectionHelper {
   public static void injectTrackingHelper(CalendarSettingsFragment detailSheet, EventTracker trackingHelper) {
      detailSheet.trackingHelper = trackingHelper;
   }
}
