/*
 * Declares the call CalendarEditorFragmentHiltBase.inject makes to fill a CalendarPreviewFragment.
 */
package app.calendar;

import com.evrolor.print.ui.article.calendar.CalendarPreviewFragment;

public interface CalendarEditorInjector {
  void injectCalendarEditor(CalendarPreviewFragment calendarPreviewFragment);
}
