/*
 * Static provider that returns AppModule.getGoogleClientId(context) as a String, passed through
 * d00.d_2.d first.
 */
package app.di;

import android.content.Context;

public abstract class ContextStringBindings3 implements d00.e_2 {
    public static String provideContextString3(AppModule appModule, Context context) {
        return (String) d00.d_2.d(appModule.getGoogleClientId(context));
    }
}
