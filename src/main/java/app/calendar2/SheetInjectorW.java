/*
 * BottomSheetFragmentE's injectOnce casts its component to this to inject a SpecialDatesFragment.
 */
package app.calendar2;

public interface SheetInjectorW {
  void inject(SpecialDatesFragment fragment);
}
