/*
 * BottomSheetFragmentG's injectOnce casts its component to this to inject a
 * CalendarHolidaysDialog.
 */
package app.calendar2;

public interface SheetInjectorL {
  void inject(CalendarHolidaysDialog dialog);
}
