/*
 * Makes an ImageUtil from the application through an UploadModule method, and wraps the call in a
 * null check that throws NullPointerException.
 */
package com.evrolor.talretor.services;

import com.evrolor.common.base.BaseApplication;
import com.evrolor.image.utils.ImageUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UploadModule_ProvidesImageUtil$app_prodReleaseFactory
    implements Factory<ImageUtil> {
  private final UploadModule module;

  private final Provider<BaseApplication> appProvider;

  public UploadModule_ProvidesImageUtil$app_prodReleaseFactory(
      UploadModule module, Provider<BaseApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public ImageUtil get() {
    // The module is called on every get(), so without the DoubleCheck wrapper the upload component
    // adds, each request would call the module again with the provider's current app.
    return Preconditions.checkNotNull(
        module.providesImageUtil$app_prodRelease(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UploadModule_ProvidesImageUtil$app_prodReleaseFactory create(
      UploadModule module, Provider<BaseApplication> appProvider) {
    return new UploadModule_ProvidesImageUtil$app_prodReleaseFactory(module, appProvider);
  }

  /**
   * The same null-checked module call, with the app supplied directly.
   */
  public static ImageUtil proxyProvidesImageUtil$app_prodRelease(
      UploadModule instance, BaseApplication app) {
    return Preconditions.checkNotNull(
        instance.providesImageUtil$app_prodRelease(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
