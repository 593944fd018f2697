/*
 * Static provider that returns AppModule.getSessionPreferences(application) as SharedPreferences,
 * passed through d00.d_2.d first.
 */
package app.di;

import android.app.Application;
import android.content.SharedPreferences;

public abstract class PreferencesBindings implements d00.e_2 {
    public static SharedPreferences provideSharedPreferences(AppModule appModule, Application application) {
        return (SharedPreferences) d00.d_2.d(appModule.getSessionPreferences(application));
    }
}
