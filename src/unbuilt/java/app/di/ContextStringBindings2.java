/*
 * Static provider that returns AppModule.getDropboxApiKeyScheme(context) as a String, passed
 * through d00.d_2.d first.
 */
package app.di;

import android.content.Context;

public abstract class ContextStringBindings2 implements d00.e_2 {
    public static String provideContextString2(AppModule appModule, Context context) {
        return (String) d00.d_2.d(appModule.getDropboxApiKeyScheme(context));
    }
}
