/*
 * Declares the call MelreBexActivityHiltBase.inject makes to fill a CalendarMelreBexActivity.
 */
package app.calendar;

import com.evrolor.print.ui.article.calendar.CalendarMelreBexActivity;

public interface CalendarMelreBexInjector {
  void injectMelreBex(CalendarMelreBexActivity calendarMelreBexActivity);
}
