/*
 * Static setters that place SuggestionsActivity's dependencies into its fields: sessionPrefs from
 * injectSuggestionsUi, imageUtil from injectSuggestionsState, and eventTracker from
 * injectNavigator. Each call is a plain assignment that overwrites any earlier value.
 */
package app.di.suggestions;

import analytics.EventTracker;

import app.image.glide.ImageUtil;
import app.ui.SessionPrefs;

import com.evrolor.print.ui.shop.suggestions.SuggestionsActivity;

public abstract class SuggestionsActivityInjections {
    public static void injectSuggestionsUi(SuggestionsActivity suggestionsActivity, SessionPrefs sessionPrefs) {
        // No null check, so passing null clears the field.
        suggestionsActivity.sessionPrefs = sessionPrefs;
    }

    public static void injectSuggestionsState(SuggestionsActivity suggestionsActivity, ImageUtil imageUtil) {
        suggestionsActivity.imageUtil = imageUtil;
    }

    public static void injectNavigator(SuggestionsActivity suggestionsActivity, EventTracker eventTracker) {
        suggestionsActivity.eventTracker = eventTracker;
    }
}
