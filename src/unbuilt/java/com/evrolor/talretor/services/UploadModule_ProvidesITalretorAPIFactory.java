/*
 * Creates the image API client from a Retrofit instance by calling the module, and throws
 * NullPointerException if the module returns null.
 */
package com.evrolor.talretor.services;

import com.evrolor.image.network.IImageAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Factory that turns a Retrofit into the IImageAPI through UploadModule.providesITalretorAPI.
 * Despite the method name, the produced type is IImageAPI.
 */
public final class UploadModule_ProvidesITalretorAPIFactory implements Factory<IImageAPI> {
  private final UploadModule module;

  private final Provider<Retrofit> retrofitProvider;

  public UploadModule_ProvidesITalretorAPIFactory(
      UploadModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IImageAPI get() {
    // Each call asks retrofitProvider for its Retrofit. In the upload component that provider is
    // memoized, so repeated calls reuse one Retrofit while this factory still calls the module
    // every time.
    return Preconditions.checkNotNull(
        module.providesITalretorAPI(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UploadModule_ProvidesITalretorAPIFactory create(
      UploadModule module, Provider<Retrofit> retrofitProvider) {
    return new UploadModule_ProvidesITalretorAPIFactory(module, retrofitProvider);
  }

  /**
   * Lets a caller that already holds a Retrofit get the API without any provider.
   */
  public static IImageAPI proxyProvidesITalretorAPI(UploadModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.providesITalretorAPI(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
