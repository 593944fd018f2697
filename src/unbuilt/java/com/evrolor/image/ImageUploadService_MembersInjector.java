/*
 * Fills six dependency fields of an ImageUploadService through Dagger's MembersInjector contract.
 * The constructor or the static create method stores one Provider per dependency. Each
 * injectMembers call asks every provider for a value and hands it to a matching static setter,
 * which writes the field on the given instance. The setters can also be called on their own to set
 * a single field without any provider.
 */
package com.evrolor.image;

import android.app.NotificationManager;

import com.evrolor.common.base.BaseApplication;
import com.evrolor.common.utils.CommonSPManager;
import com.evrolor.image.interfaces.ImageUpload;
import com.evrolor.image.network.IImageAPI;
import com.evrolor.image.utils.ImageUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageUploadService_MembersInjector implements MembersInjector<ImageUploadService> {
  private final Provider<BaseApplication> appProvider;

  private final Provider<CommonSPManager> spManagerProvider;

  private final Provider<IImageAPI> iImageAPIProvider;

  private final Provider<ImageUpload> imageUploadProvider;

  private final Provider<ImageUtil> imageUtilProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  /**
   * Only keeps the providers; nothing is resolved here, so each later injection gets whatever the
   * providers return at that moment.
   */
  public ImageUploadService_MembersInjector(Provider<BaseApplication> appProvider,
      Provider<CommonSPManager> spManagerProvider, Provider<IImageAPI> iImageAPIProvider,
      Provider<ImageUpload> imageUploadProvider, Provider<ImageUtil> imageUtilProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    this.appProvider = appProvider;
    this.spManagerProvider = spManagerProvider;
    this.iImageAPIProvider = iImageAPIProvider;
    this.imageUploadProvider = imageUploadProvider;
    this.imageUtilProvider = imageUtilProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  /**
   * Factory that simply wraps the constructor, returning the same six providers behind the
   * MembersInjector interface.
   */
  public static MembersInjector<ImageUploadService> create(
      Provider<BaseApplication> appProvider, Provider<CommonSPManager> spManagerProvider,
      Provider<IImageAPI> iImageAPIProvider, Provider<ImageUpload> imageUploadProvider,
      Provider<ImageUtil> imageUtilProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    return new ImageUploadService_MembersInjector(appProvider, spManagerProvider, iImageAPIProvider, imageUploadProvider, imageUtilProvider, notificationManagerProvider);
  }

  @Override
  public void injectMembers(ImageUploadService instance) {
    // Fields are set in a fixed order: app, spManager, iImageAPI, imageUpload, imageUtil, then
    // notificationManager. If a provider throws, the fields before it stay assigned and the later
    // ones keep their earlier values. A null instance fails on the first assignment.
    injectApp(instance, appProvider.get());
    injectSpManager(instance, spManagerProvider.get());
    injectIImageAPI(instance, iImageAPIProvider.get());
    injectImageUpload(instance, imageUploadProvider.get());
    injectImageUtil(instance, imageUtilProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  /**
   * Direct field writes require the target fields to be visible from this package, so they cannot
   * be private.
   */
  public static void injectApp(ImageUploadService instance, BaseApplication app) {
    instance.app = app;
  }

  public static void injectSpManager(ImageUploadService instance, CommonSPManager spManager) {
    instance.spManager = spManager;
  }

  public static void injectIImageAPI(ImageUploadService instance, IImageAPI iImageAPI) {
    instance.iImageAPI = iImageAPI;
  }

  public static void injectImageUpload(ImageUploadService instance, ImageUpload imageUpload) {
    instance.imageUpload = imageUpload;
  }

  public static void injectImageUtil(ImageUploadService instance, ImageUtil imageUtil) {
    instance.imageUtil = imageUtil;
  }

  public static void injectNotificationManager(ImageUploadService instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }
}
