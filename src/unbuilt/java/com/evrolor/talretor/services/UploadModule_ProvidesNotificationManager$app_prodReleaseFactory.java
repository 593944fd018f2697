/*
 * Returns the NotificationManager that an UploadModule provides. It needs no other binding and
 * throws NullPointerException if the module yields null.
 */
package com.evrolor.talretor.services;

import android.app.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UploadModule_ProvidesNotificationManager$app_prodReleaseFactory
    implements Factory<NotificationManager> {
  private final UploadModule module;

  public UploadModule_ProvidesNotificationManager$app_prodReleaseFactory(UploadModule module) {
    this.module = module;
  }

  @Override
  public NotificationManager get() {
    // No inputs are read, so this get() depends only on the module. Wrapped in DoubleCheck, it
    // calls the module once per component.
    return Preconditions.checkNotNull(
        module.providesNotificationManager$app_prodRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UploadModule_ProvidesNotificationManager$app_prodReleaseFactory create(
      UploadModule module) {
    return new UploadModule_ProvidesNotificationManager$app_prodReleaseFactory(module);
  }

  /**
   * The static form, for a caller holding the module itself.
   */
  public static NotificationManager proxyProvidesNotificationManager$app_prodRelease(
      UploadModule instance) {
    return Preconditions.checkNotNull(
        instance.providesNotificationManager$app_prodRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
