/*
 * Builds an SPManager from an UploadModule and the application supplied by a provider, and refuses
 * a null result with NullPointerException.
 */
package com.evrolor.talretor.services;

import com.evrolor.common.base.BaseApplication;
import com.evrolor.talretor.utils.SPManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UploadModule_ProvidesSPManagerFactory implements Factory<SPManager> {
  private final UploadModule module;

  private final Provider<BaseApplication> appProvider;

  public UploadModule_ProvidesSPManagerFactory(
      UploadModule module, Provider<BaseApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SPManager get() {
    // Follows the same pattern as the ServiceModule version but is bound to UploadModule. In the
    // upload component, its output feeds only the ImageUpload factory.
    return Preconditions.checkNotNull(
        module.providesSPManager(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UploadModule_ProvidesSPManagerFactory create(
      UploadModule module, Provider<BaseApplication> appProvider) {
    return new UploadModule_ProvidesSPManagerFactory(module, appProvider);
  }

  /**
   * Calls the module with the given app, with no provider in between.
   */
  public static SPManager proxyProvidesSPManager(
      UploadModule instance, BaseApplication app) {
    return Preconditions.checkNotNull(
        instance.providesSPManager(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
