/*
 * Static setters that store an EventTracker and an ImageUtil into fields of a PickerBottomSheet,
 * one dependency per method.
 */
package app.picker;

import analytics.EventTracker;
import app.image.glide.ImageUtil;

public abstract class PickerFieldInjector {
	public static void injectAnalytics(PickerBottomSheet fragment, EventTracker amplitudeManager) {
		fragment.analytics = amplitudeManager;
	}

	public static void injectTrackingSource(PickerBottomSheet fragment, ImageUtil imageUtil) {
		fragment.imageUtil = imageUtil;
	}
}
