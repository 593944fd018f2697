/*
 * Supplies the BaseApplication held by an UploadModule. In the upload component, every binding
 * that needs the app reads it through the provider built on this class.
 */
package com.evrolor.talretor.services;

import com.evrolor.common.base.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UploadModule_ProvidesApp$app_prodReleaseFactory
    implements Factory<BaseApplication> {
  private final UploadModule module;

  public UploadModule_ProvidesApp$app_prodReleaseFactory(UploadModule module) {
    this.module = module;
  }

  @Override
  public BaseApplication get() {
    // A null from the module surfaces as a NullPointerException here, on the first get(), rather
    // than when the component is built.
    return Preconditions.checkNotNull(
        module.providesApp$app_prodRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UploadModule_ProvidesApp$app_prodReleaseFactory create(UploadModule module) {
    return new UploadModule_ProvidesApp$app_prodReleaseFactory(module);
  }

  public static BaseApplication proxyProvidesApp$app_prodRelease(UploadModule instance) {
    return Preconditions.checkNotNull(
        instance.providesApp$app_prodRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
