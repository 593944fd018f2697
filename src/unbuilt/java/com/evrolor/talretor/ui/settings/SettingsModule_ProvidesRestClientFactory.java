/*
 * Dagger factory for RestClient that calls SettingsModule.providesRestClient with the application
 * from its provider. Preconditions.checkNotNull makes a null result throw with the message shown.
 * proxyProvidesRestClient repeats that call and check for an application the caller supplies.
 */
package com.evrolor.talretor.ui.settings;

import com.evrolor.common.base.BaseApplication;
import com.evrolor.talretor.network.retrofit.RestClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvidesRestClientFactory implements Factory<RestClient> {
  private final Provider<BaseApplication> appProvider;

  public SettingsModule_ProvidesRestClientFactory(Provider<BaseApplication> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public RestClient get() {
    // The application provider is resolved afresh on each get, and nothing is cached here.
    return Preconditions.checkNotNull(
        SettingsModule.providesRestClient(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingsModule_ProvidesRestClientFactory create(
      Provider<BaseApplication> appProvider) {
    return new SettingsModule_ProvidesRestClientFactory(appProvider);
  }

  public static RestClient proxyProvidesRestClient(BaseApplication app) {
    return Preconditions.checkNotNull(
        SettingsModule.providesRestClient(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
