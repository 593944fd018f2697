/*
 * Wraps the item_full_screen_weather layout, whose root is itself the WeatherView, so bind
 * performs no child lookup and only casts the root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res2.LayoutIds;
import com.evrolor.image.ui.WeatherView;

public final class FullScreenWeatherBinding {
    public final WeatherView rootView;

    /**
     * When built by bind, this holds the same object as rootView; both fields refer to the
     * inflated root.
     */
    public final WeatherView weatherView;

    public FullScreenWeatherBinding(WeatherView rootView, WeatherView weatherView) {
        this.rootView = rootView;
        this.weatherView = weatherView;
    }

    public WeatherView getRoot() {
        return rootView;
    }

    public static FullScreenWeatherBinding bind(View rootView) {
        // An explicit null check stands in for the per-ID lookups, since there is no child whose
        // absence could be reported. A root of another type throws ClassCastException at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        WeatherView rootView_ = (WeatherView) rootView;
        return new FullScreenWeatherBinding((WeatherView) rootView, rootView_);
    }

    @NonNull
    public static FullScreenWeatherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.item_full_screen_weather, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FullScreenWeatherBinding.bind(root);
    }
}
