/*
 * Three static setters, one per field, that write a CalendarPreviewSummary, a PermissionRequester
 * and an EventTracker into a SpecialDatesFragment. Each overwrites its field directly with no
 * checks, so calling order does not matter.
 */
package app.calendar2;

import com.evrolor.print.beans.summary.CalendarPreviewSummary;

import analytics.EventTracker;

import app.ui.PermissionRequester;

public abstract class InjectionHelperX {
   public static void injectCalendarPreviewSummary(SpecialDatesFragment sheet, CalendarPreviewSummary calendarPreviewSummary) {
      sheet.calendarPreviewSummary = calendarPreviewSummary;
   }

   public static void injectPermissionHelper(SpecialDatesFragment sheet, PermissionRequester permissionHelper) {
      sheet.permissionHelper = permissionHelper;
   }

   public static void injectTrackingHelper(SpecialDatesFragment sheet, EventTracker trackingHelper) {
      sheet.trackingHelper = trackingHelper;
   }
}
