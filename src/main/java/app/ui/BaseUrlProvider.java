/*
 * Passes AppConfig.getBaseUrl() on to injection; a null result throws instead of being provided.
 */
package app.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BaseUrlProvider implements Factory {
    public static String provideBaseUrl(AppConfig appConfig) {
        return Preconditions.checkNotNullFromProvides(appConfig.getBaseUrl());
    }
}
