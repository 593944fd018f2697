/*
 * Static setters that write a CalendarPreviewSummary, a CalendarViewModel and an EventTracker into
 * the matching fields of a CalendarHolidaysDialog, one field per method. Each call overwrites its
 * field with no checks, so null is stored as given and calling order does not matter.
 */
package app.calendar2;

import com.evrolor.print.beans.summary.CalendarPreviewSummary;
import com.evrolor.print.ui.article.calendar.CalendarViewModel;

import analytics.EventTracker;

public abstract class InjectionHelperM {
   public static void injectCalendarPreviewSummary(CalendarHolidaysDialog dialog, CalendarPreviewSummary calendarPreviewSummary) {
      dialog.calendarPreviewSummary = calendarPreviewSummary;
   }

   public static void injectCalendarRepository(CalendarHolidaysDialog dialog, CalendarViewModel calendarRepository) {
      dialog.calendarRepository = calendarRepository;
   }

   public static void injectTrackingHelper(CalendarHolidaysDialog dialog, EventTracker trackingHelper) {
      dialog.trackingHelper = trackingHelper;
   }
}
