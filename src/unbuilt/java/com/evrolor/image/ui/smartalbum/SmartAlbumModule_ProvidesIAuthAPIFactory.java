/*
 * Turns a Retrofit into an IAuthAPI through SmartAlbumModule.providesIAuthAPI, reading the
 * Retrofit from its provider on each get and rejecting a null result; the proxy does the same for
 * a Retrofit passed in directly.
 */
package com.evrolor.image.ui.smartalbum;

import com.evrolor.auth.network.IAuthAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SmartAlbumModule_ProvidesIAuthAPIFactory implements Factory<IAuthAPI> {
  private final Provider<Retrofit> retrofitProvider;

  public SmartAlbumModule_ProvidesIAuthAPIFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IAuthAPI get() {
    // No caching here: two get calls invoke the module twice, each time reading a Retrofit from
    // the provider.
    return Preconditions.checkNotNull(
        SmartAlbumModule.providesIAuthAPI(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SmartAlbumModule_ProvidesIAuthAPIFactory create(Provider<Retrofit> retrofitProvider) {
    return new SmartAlbumModule_ProvidesIAuthAPIFactory(retrofitProvider);
  }

  /** Proxies {@link SmartAlbumModule#providesIAuthAPI(Retrofit)}. */
  public static IAuthAPI proxyProvidesIAuthAPI(Retrofit retrofit) {
    return Preconditions.checkNotNull(
        SmartAlbumModule.providesIAuthAPI(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
