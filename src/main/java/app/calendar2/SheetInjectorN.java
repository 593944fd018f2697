/*
 * BottomSheetFragmentD's injectOnce casts its component to this to inject a TextStyleDialog.
 */
package app.calendar2;

public interface SheetInjectorN {
  void inject(TextStyleDialog dialog);
}
