/*
 * Turns a Retrofit into IInstagramAPI through SmartAlbumModule.providesIInstagramAPI; get asks its
 * provider each time and throws NullPointerException if the module returns null, while the proxy
 * takes the Retrofit directly.
 */
package com.evrolor.image.ui.smartalbum;

import com.evrolor.image.network.IInstagramAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SmartAlbumModule_ProvidesIInstagramAPIFactory implements Factory<IInstagramAPI> {
  /**
   * In DaggerSmartAlbumComponent this is the Instagram service provider, a different provider from
   * the one behind the auth API's Retrofit.
   */
  private final Provider<Retrofit> retrofitProvider;

  public SmartAlbumModule_ProvidesIInstagramAPIFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IInstagramAPI get() {
    return Preconditions.checkNotNull(
        SmartAlbumModule.providesIInstagramAPI(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SmartAlbumModule_ProvidesIInstagramAPIFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new SmartAlbumModule_ProvidesIInstagramAPIFactory(retrofitProvider);
  }

  /** Proxies {@link SmartAlbumModule#providesIInstagramAPI(Retrofit)}. */
  public static IInstagramAPI proxyProvidesIInstagramAPI(Retrofit retrofit) {
    return Preconditions.checkNotNull(
        SmartAlbumModule.providesIInstagramAPI(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
