/*
 * get asks the Retrofit provider again on each call, while the static proxy takes a Retrofit
 * directly. Both reject a null module result.
 */
package com.evrolor.talretor.ui.usersearch;

import com.evrolor.talretor.network.retrofit.ITalretorAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies ITalretorAPI by passing the Retrofit instance to UserSearchModule.providesITalretorAPI.
 */
public final class UserSearchModule_ProvidesITalretorAPIFactory implements Factory<ITalretorAPI> {
  private final Provider<Retrofit> retrofitProvider;

  public UserSearchModule_ProvidesITalretorAPIFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ITalretorAPI get() {
    return Preconditions.checkNotNull(UserSearchModule.providesITalretorAPI(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserSearchModule_ProvidesITalretorAPIFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new UserSearchModule_ProvidesITalretorAPIFactory(retrofitProvider);
  }

  /**
   * Used when a Retrofit instance is already at hand and no provider is involved.
   */
  public static ITalretorAPI proxyProvidesITalretorAPI(Retrofit retrofit) {
    return Preconditions.checkNotNull(UserSearchModule.providesITalretorAPI(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
