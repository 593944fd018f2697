/*
 * Produces a Retrofit for the external service from an OkHttpClient.Builder. The builder is taken
 * from the given provider on every get() and handed to ExternalNetworkModule, and a null result
 * throws NullPointerException. Nothing is cached here, so a caller wanting a single Retrofit must
 * wrap this factory, for example in DoubleCheck.
 */
package com.evrolor.common.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ExternalNetworkModule_ProvidesInstagramService$common_prodReleaseFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  public ExternalNetworkModule_ProvidesInstagramService$common_prodReleaseFactory(
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
  }

  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(
        ExternalNetworkModule.providesInstagramService$common_prodRelease(okHttpClientBuilderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ExternalNetworkModule_ProvidesInstagramService$common_prodReleaseFactory create(
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    return new ExternalNetworkModule_ProvidesInstagramService$common_prodReleaseFactory(okHttpClientBuilderProvider);
  }

  /**
   * Makes the same module call with a builder already in hand, for callers that hold the
   * dependency but no provider for it.
   */
  public static Retrofit proxyProvidesInstagramService$common_prodRelease(
      OkHttpClient.Builder okHttpClientBuilder) {
    return Preconditions.checkNotNull(
        ExternalNetworkModule.providesInstagramService$common_prodRelease(okHttpClientBuilder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
