/*
 * Contract that BottomSheetFragmentC's component must meet to inject a ColorPickerFragment.
 */
package app.calendar2;

public interface BottomSheetInjectorD {
  void inject(ColorPickerFragment fragment);
}
