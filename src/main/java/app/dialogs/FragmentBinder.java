/*
 * Sets the fragment's trackingHelper field to the given EventTracker, replacing any earlier value.
 */
package app.dialogs;

import analytics.EventTracker;

public abstract class FragmentBinder {
    public static void bind(InformationalBottomSheetFragment informationalBottomSheetFragment, EventTracker eventTracker) {
        informationalBottomSheetFragment.trackingHelper = eventTracker;
    }
}
