/*
 * DialogFragmentH's injectOnce casts to this to inject a DropPosition.
 */
package app.calendar2;

public interface SheetInjectorO {
  void inject(DropPosition fragment);
}
