package app.imageedit;

import com.evrolor.image.ui.WeatherView;

import app.gallery.UserProfileRepository;

/**
 * A static setter that stores a UserProfileRepository on a WeatherView.
 */
public abstract class WeatherViewBinder {
    public static void setPresenter(WeatherView view, UserProfileRepository userProfileRepository) {
        view.userProfileRepository = userProfileRepository;
    }
}
