/*
 * Converts Retrofit from its provider into an IAuthAPI through RegisterModule.providesIAuthAPI;
 * the register component caches the result, so the presenter and AuthHelper share one API object.
 */
package com.evrolor.auth.di;

import com.evrolor.auth.network.IAuthAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RegisterModule_ProvidesIAuthAPIFactory implements Factory<IAuthAPI> {
  private final Provider<Retrofit> retrofitProvider;

  public RegisterModule_ProvidesIAuthAPIFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IAuthAPI get() {
    // Every call reads the Retrofit provider again; a null result throws NullPointerException
    // rather than being returned.
    return Preconditions.checkNotNull(
        RegisterModule.providesIAuthAPI(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RegisterModule_ProvidesIAuthAPIFactory create(Provider<Retrofit> retrofitProvider) {
    return new RegisterModule_ProvidesIAuthAPIFactory(retrofitProvider);
  }

  /** Proxies {@link RegisterModule#providesIAuthAPI(Retrofit)}. */
  public static IAuthAPI proxyProvidesIAuthAPI(Retrofit retrofit) {
    // Same module call and null check for a Retrofit the caller already has.
    return Preconditions.checkNotNull(
        RegisterModule.providesIAuthAPI(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
