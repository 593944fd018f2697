/*
 * Dagger factory for IAuthAPI that passes the Retrofit instance from its provider to
 * SettingsModule.providesIAuthAPI. A null result fails Preconditions.checkNotNull with the message
 * shown. proxyProvidesIAuthAPI does the same for a Retrofit instance the caller holds.
 */
package com.evrolor.talretor.ui.settings;

import com.evrolor.auth.network.IAuthAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SettingsModule_ProvidesIAuthAPIFactory implements Factory<IAuthAPI> {
  private final Provider<Retrofit> retrofitProvider;

  public SettingsModule_ProvidesIAuthAPIFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IAuthAPI get() {
    // The Retrofit provider is asked again on every get call.
    return Preconditions.checkNotNull(
        SettingsModule.providesIAuthAPI(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingsModule_ProvidesIAuthAPIFactory create(Provider<Retrofit> retrofitProvider) {
    return new SettingsModule_ProvidesIAuthAPIFactory(retrofitProvider);
  }

  public static IAuthAPI proxyProvidesIAuthAPI(Retrofit retrofit) {
    return Preconditions.checkNotNull(
        SettingsModule.providesIAuthAPI(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
