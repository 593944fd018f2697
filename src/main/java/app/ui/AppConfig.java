package app.ui;

import android.content.Context;

import app.di2.ApiInterceptor;
import com.evrolor.talretor.R;
import dagger.hilt.android.qualifiers.ApplicationContext;
import javax.inject.Inject;

public final class AppConfig {
    /**
     * System property that points the app at another backend (a stand-in on this machine) without
     * a rebuild; it wins over the api_base_url setting.
     */
    public static final String BASE_URL_PROPERTY = "talretor.api.url";

    private final Context context;

    @Inject
    public AppConfig(@ApplicationContext Context context) {
        this.context = context;
    }

    /**
     * This is the base address that is handed to the provider: the talretor.api.url system
     * property where it is set, else the api_base_url setting (res/values/net_config.xml).
     */
    public final String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, context.getString(R.string.api_base_url));
    }

    /**
     * Always returns null, so no interceptor is supplied.
     */
    public final ApiInterceptor getAuth() {
        return null;
    }
}
