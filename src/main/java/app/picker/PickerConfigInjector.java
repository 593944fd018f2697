/*
 * Static setters that injection code uses to fill three fields of a BaseMelreBexActivity: a
 * FeatureFlagsProvider, a UserProfileRepository and a VibratorHelper. Each method only assigns its
 * argument, so a later call replaces the earlier value and null is stored as given.
 */
package app.picker;

import com.evrolor.common.bean.FeatureFlagsProvider;
import com.evrolor.image.ui.melrebex.BaseMelreBexActivity;

import app.gallery.UserProfileRepository;
import app.ui.VibratorHelper;

public abstract class PickerConfigInjector {
	public static void injectFeatureFlags(BaseMelreBexActivity activity, FeatureFlagsProvider featureFlagsProvider) {
		activity.featureFlagsProvider = featureFlagsProvider;
	}

	public static void injectPickerSettings(BaseMelreBexActivity activity, UserProfileRepository currentUserProvider) {
		activity.profileRepo = currentUserProvider;
	}

	public static void injectPickerState(BaseMelreBexActivity activity, VibratorHelper vibrator) {
		activity.vibrator = vibrator;
	}
}
