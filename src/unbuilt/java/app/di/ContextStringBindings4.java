/*
 * Static provider that returns AppModule.getDefaultWebClientId(context) as a String, passed
 * through d00.d_2.d first.
 */
package app.di;

import android.content.Context;

public abstract class ContextStringBindings4 implements d00.e_2 {
    public static String provideContextString4(AppModule appModule, Context context) {
        return (String) d00.d_2.d(appModule.getDefaultWebClientId(context));
    }
}
