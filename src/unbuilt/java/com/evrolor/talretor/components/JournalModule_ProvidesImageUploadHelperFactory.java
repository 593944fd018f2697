/*
 * Wraps the journal module's image upload helper method as a Factory: get() pulls a
 * BaseApplication and a Retrofit from its providers on every call and passes them to the static
 * proxy, which forwards to the module and rejects a null result.
 */
package com.evrolor.talretor.components;

import com.evrolor.common.base.BaseApplication;
import com.evrolor.common.helpers.ImageUploadHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class JournalModule_ProvidesImageUploadHelperFactory
    implements Factory<ImageUploadHelper> {
  private final JournalModule module;

  private final Provider<BaseApplication> appProvider;

  private final Provider<Retrofit> retrofitProvider;

  public JournalModule_ProvidesImageUploadHelperFactory(JournalModule module,
      Provider<BaseApplication> appProvider, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ImageUploadHelper get() {
    return proxyProvidesImageUploadHelper(module, appProvider.get(), retrofitProvider.get());
  }

  public static JournalModule_ProvidesImageUploadHelperFactory create(JournalModule module,
      Provider<BaseApplication> appProvider, Provider<Retrofit> retrofitProvider) {
    return new JournalModule_ProvidesImageUploadHelperFactory(module, appProvider, retrofitProvider);
  }

  /**
   * Callers that already hold the app and Retrofit can call this directly, skipping the providers;
   * a null from the module becomes a NullPointerException carrying the message below.
   */
  public static ImageUploadHelper proxyProvidesImageUploadHelper(JournalModule instance,
      BaseApplication app, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.providesImageUploadHelper(app, retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
