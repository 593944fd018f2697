/*
 * A Dagger factory for IAuthAPI that passes the Retrofit from its provider to
 * UserSearchModule.providesIAuthAPI.
 */
package com.evrolor.talretor.ui.usersearch;

import com.evrolor.auth.network.IAuthAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserSearchModule_ProvidesIAuthAPIFactory implements Factory<IAuthAPI> {
  private final Provider<Retrofit> retrofitProvider;

  public UserSearchModule_ProvidesIAuthAPIFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IAuthAPI get() {
    return Preconditions.checkNotNull(UserSearchModule.providesIAuthAPI(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserSearchModule_ProvidesIAuthAPIFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new UserSearchModule_ProvidesIAuthAPIFactory(retrofitProvider);
  }

  /**
   * Takes a Retrofit directly instead of a provider and applies the same null check.
   */
  public static IAuthAPI proxyProvidesIAuthAPI(Retrofit retrofit) {
    return Preconditions.checkNotNull(UserSearchModule.providesIAuthAPI(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
