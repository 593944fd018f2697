/*
 * Contract that BottomSheetFragmentI's component must meet to inject a CalendarSettingsFragment.
 */
package app.calendar2;

public interface DetailSheetInjector {
  void inject(CalendarSettingsFragment fragment);
}
