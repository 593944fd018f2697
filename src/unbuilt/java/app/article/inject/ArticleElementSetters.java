/*
 * Each method writes one value directly to a public field of the passed WeatherEditFragment, with
 * no checks or side effects.
 */
package app.article.inject;

import com.evrolor.print.ui.article.elements.WeatherEditFragment;

import app.media.LocationPermissionHelper;
import app.gallery.UserProfileRepository;

// Field setters that inject dependencies into a WeatherEditFragment.
public abstract class ArticleElementSetters {
    /**
     * A null fragment throws NullPointerException; any query value, including null, is stored
     * unchanged.
     */
    public static void injectQuery(WeatherEditFragment fragment, String query) {
        fragment.query = query;
    }

    public static void injectLocationPermissionHelper(WeatherEditFragment fragment, LocationPermissionHelper locationPermissionHelper) {
        fragment.locationPermissionHelper = locationPermissionHelper;
    }

    public static void injectUserProfileRepository(WeatherEditFragment fragment, UserProfileRepository userProfileRepository) {
        fragment.userProfileRepository = userProfileRepository;
    }
}
