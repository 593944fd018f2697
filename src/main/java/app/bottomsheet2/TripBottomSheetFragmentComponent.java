/*
 * Cast target that InjectedTripBottomSheetFragment uses to inject a PrintDeleteSizeDialog.
 */
package app.bottomsheet2;

public interface TripBottomSheetFragmentComponent {
  void inject(PrintDeleteSizeDialog injectedFragment);
}
