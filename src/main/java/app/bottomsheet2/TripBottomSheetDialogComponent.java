/*
 * Cast target that injects a PrintSizeOptionsDialog from the dialog fragment's component.
 */
package app.bottomsheet2;

public interface TripBottomSheetDialogComponent {
  void inject(PrintSizeOptionsDialog injectedFragment);
}
