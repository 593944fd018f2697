package app.di;

import app.network.api.TalretorApi;

import y50.f0_2;

/**
 * Binding that builds TalretorApi from the supplied Retrofit instance.
 */
public abstract class EntryBindings implements d00.e_2 {
    public static TalretorApi talretorApi(AppModule appModule, f0_2 retrofit) {
        return (TalretorApi) d00.d_2.d(appModule.createTalretorApi(retrofit));
    }
}
