/*
 * Writes the given tracker into PrintSizeOptionsDialog.eventTracker, replacing any earlier value,
 * including with null.
 */
package app.bottomsheet2;

import analytics.EventTracker;

public abstract class TripBottomSheetDialogInjector {
  public static void injectViewModel(PrintSizeOptionsDialog fragment, EventTracker tracker) {
    fragment.eventTracker = tracker;
  }
}
