/*
 * Produces an ImageUpload by passing the app and an SPManager, each taken from its own provider,
 * to the UploadModule. A null result is rejected with NullPointerException.
 */
package com.evrolor.talretor.services;

import com.evrolor.common.base.BaseApplication;
import com.evrolor.image.interfaces.ImageUpload;
import com.evrolor.talretor.utils.SPManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UploadModule_ProvidesImageUpload$app_prodReleaseFactory
    implements Factory<ImageUpload> {
  private final UploadModule module;

  private final Provider<BaseApplication> appProvider;

  private final Provider<SPManager> spManagerProvider;

  public UploadModule_ProvidesImageUpload$app_prodReleaseFactory(
      UploadModule module,
      Provider<BaseApplication> appProvider,
      Provider<SPManager> spManagerProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.spManagerProvider = spManagerProvider;
  }

  @Override
  public ImageUpload get() {
    // Both providers are read on every get(), the app first and then the SPManager. In the upload
    // component the SPManager provider itself draws on the same app provider, so with memoized
    // providers both arguments come from one application instance.
    return Preconditions.checkNotNull(
        module.providesImageUpload$app_prodRelease(appProvider.get(), spManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UploadModule_ProvidesImageUpload$app_prodReleaseFactory create(
      UploadModule module,
      Provider<BaseApplication> appProvider,
      Provider<SPManager> spManagerProvider) {
    return new UploadModule_ProvidesImageUpload$app_prodReleaseFactory(
        module, appProvider, spManagerProvider);
  }

  /**
   * Takes ready values instead of providers; app and spManager go to the module call unchecked.
   */
  public static ImageUpload proxyProvidesImageUpload$app_prodRelease(
      UploadModule instance, BaseApplication app, SPManager spManager) {
    return Preconditions.checkNotNull(
        instance.providesImageUpload$app_prodRelease(app, spManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
