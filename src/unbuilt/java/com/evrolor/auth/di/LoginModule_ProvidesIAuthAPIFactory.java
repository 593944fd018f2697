/*
 * Turns the Retrofit instance from its provider into an IAuthAPI through
 * LoginModule.providesIAuthAPI; in the login component this is the one factory that reads
 * Retrofit, and its cached result is shared by every auth helper.
 */
package com.evrolor.auth.di;

import com.evrolor.auth.network.IAuthAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LoginModule_ProvidesIAuthAPIFactory implements Factory<IAuthAPI> {
  private final Provider<Retrofit> retrofitProvider;

  public LoginModule_ProvidesIAuthAPIFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IAuthAPI get() {
    // A null from the module method throws NullPointerException; each call asks the Retrofit
    // provider again.
    return Preconditions.checkNotNull(
        LoginModule.providesIAuthAPI(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginModule_ProvidesIAuthAPIFactory create(Provider<Retrofit> retrofitProvider) {
    return new LoginModule_ProvidesIAuthAPIFactory(retrofitProvider);
  }

  /** Proxies {@link LoginModule#providesIAuthAPI(Retrofit)}. */
  public static IAuthAPI proxyProvidesIAuthAPI(Retrofit retrofit) {
    return Preconditions.checkNotNull(
        LoginModule.providesIAuthAPI(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
