package app.ui;

import app.di2.ApiInterceptor;

public final class AppConfig {
    /**
     * This is the fixed base address that is handed to the provider.
     */
    public final String getBaseUrl() {
        return "https://www.app.example";
    }

    /**
     * Always returns null, so no interceptor is supplied.
     */
    public final ApiInterceptor getAuth() {
        return null;
    }
}
