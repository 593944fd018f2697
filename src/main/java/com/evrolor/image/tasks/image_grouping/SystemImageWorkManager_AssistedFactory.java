package com.evrolor.image.tasks.image_grouping;

import android.content.Context;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.WorkerParameters;
import app.data.image.SmartImageSyncHelper;
import app.media.MediaPermissions;
import com.evrolor.common.bean.FeatureFlagsProvider;
import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The factory of SystemImageWorkManager that the androidx.hilt processor and Dagger write for a
 * @HiltWorker (an @AssistedFactory and its implementation), written out: dagger-compiler cannot
 * read the worker's Kotlin class through an @AssistedFactory here, since the Kotlin runtime's
 * metadata is newer than it reads.
 */
public final class SystemImageWorkManager_AssistedFactory
    implements WorkerAssistedFactory<SystemImageWorkManager> {
  private final Provider<MediaPermissions> photoPermissionHelper;
  private final Provider<SmartImageSyncHelper> imageSyncHelper;
  private final Provider<FeatureFlagsProvider> featureFlagsProvider;

  @Inject
  SystemImageWorkManager_AssistedFactory(
      Provider<MediaPermissions> photoPermissionHelper,
      Provider<SmartImageSyncHelper> imageSyncHelper,
      Provider<FeatureFlagsProvider> featureFlagsProvider) {
    this.photoPermissionHelper = photoPermissionHelper;
    this.imageSyncHelper = imageSyncHelper;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public SystemImageWorkManager create(Context context, WorkerParameters workerParams) {
    return new SystemImageWorkManager(
        context,
        workerParams,
        photoPermissionHelper.get(),
        imageSyncHelper.get(),
        featureFlagsProvider.get());
  }
}
