/*
 * Declares the call CalendarFragmentHiltBase.inject makes to fill a CalendarDetailsFragment.
 */
package app.calendar;

import com.evrolor.print.ui.article.calendar.CalendarDetailsFragment;

public interface CalendarFragmentInjector {
  void injectCalendarFragment(CalendarDetailsFragment calendarDetailsFragment);
}
