/*
 * Turns an OkHttpClient.Builder into the application's Retrofit by passing it to
 * NetworkModule.providesRetrofit, and a null result raises NullPointerException. get() pulls the
 * builder from its provider each time. The component wraps both that provider and this factory in
 * DoubleCheck, so the shared Retrofit and the builder behind it are each made once.
 */
package com.evrolor.common.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesRetrofit$common_prodReleaseFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  public NetworkModule_ProvidesRetrofit$common_prodReleaseFactory(
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
  }

  @Override
  public Retrofit get() {
    // When Retrofit is requested before the builder or the prefs, asking for the builder here is
    // what first builds it, and the prefs along with it.
    return Preconditions.checkNotNull(
        NetworkModule.providesRetrofit$common_prodRelease(okHttpClientBuilderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvidesRetrofit$common_prodReleaseFactory create(
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    return new NetworkModule_ProvidesRetrofit$common_prodReleaseFactory(okHttpClientBuilderProvider);
  }

  public static Retrofit proxyProvidesRetrofit$common_prodRelease(
      OkHttpClient.Builder okHttpClientBuilder) {
    return Preconditions.checkNotNull(
        NetworkModule.providesRetrofit$common_prodRelease(okHttpClientBuilder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
