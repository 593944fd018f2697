/*
 * Declares the call CalendarActivityHiltBase.inject makes to fill a CalendarActivity.
 */
package app.calendar;

import com.evrolor.print.ui.article.calendar.CalendarActivity;

public interface CalendarActivityInjector {
  void injectCalendarActivity(CalendarActivity calendarActivity);
}
