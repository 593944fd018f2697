/*
 * BottomSheetFragmentF's injectOnce casts its component to this to inject a FontPickerFragment.
 */
package app.calendar2;

public interface SheetInjectorF {
  void inject(FontPickerFragment fragment);
}
