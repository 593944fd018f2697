/*
 * Writes the tracker into PrintDeleteSizeDialog.eventTracker; the dialog is in this package, so
 * package access to the field is enough.
 */
package app.bottomsheet2;

import analytics.EventTracker;

public abstract class TripBottomSheetFragmentInjector {
  public static void injectViewModel(PrintDeleteSizeDialog fragment, EventTracker tracker) {
    fragment.eventTracker = tracker;
  }
}
