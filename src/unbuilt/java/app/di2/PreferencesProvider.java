/*
 * Static provider that builds SharedPreferences with the PreferencesFactory, using the application
 * and the analytics tracker. The result is returned through Preconditions.d.
 */
package app.di2;

import android.app.Application;
import android.content.SharedPreferences;

import analytics.AnalyticsTracker;

import app.image.glide.Factory;
import dagger.internal.Preconditions;

public abstract class PreferencesProvider implements Factory {
    public static SharedPreferences providePreferences(PreferencesFactory preferencesFactory, Application application, AnalyticsTracker analyticsTracker) {
        return Preconditions.d(preferencesFactory.createPreferences(application, analyticsTracker));
    }
}
