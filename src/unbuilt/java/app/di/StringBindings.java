/*
 * Supplies AppModule.getAppName() as a String, via d00.d_2.d.
 */
package app.di;

public abstract class StringBindings implements d00.e_2 {
    public static String provideAppString(AppModule appModule) {
        return (String) d00.d_2.d(appModule.getAppName());
    }
}
