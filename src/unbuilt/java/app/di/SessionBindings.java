/*
 * Returns AppModule.createGsonBuilder(), passed through d00.d_2.d, cast to oo.f_2.
 */
package app.di;

public abstract class SessionBindings implements d00.e_2 {
    public static oo.f_2 provideSession(AppModule appModule) {
        return (oo.f_2) d00.d_2.d(appModule.createGsonBuilder());
    }
}
