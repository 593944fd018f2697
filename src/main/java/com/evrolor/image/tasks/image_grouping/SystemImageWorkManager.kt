/*
 * Runs an image sync in the background about once an hour, but only when the app can read images
 * and a feature flag is on. `schedule` enqueues this worker as unique periodic work under a fixed
 * name, using the constraints from `createConstraints`. `doWork` checks read permission first,
 * then the flag, and only then makes the blocking sync call.
 */
package com.evrolor.image.tasks.image_grouping

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.data.image.SmartImageSyncHelper
import app.media.MediaPermissions
import app.ui.Logger
import com.evrolor.common.bean.FeatureFlagsProvider
import kotlinx.coroutines.runBlocking
import java.util.concurrent.TimeUnit

@androidx.hilt.work.HiltWorker
class SystemImageWorkManager @dagger.assisted.AssistedInject constructor(
    @dagger.assisted.Assisted private val context: Context,
    @dagger.assisted.Assisted workerParams: WorkerParameters,
    private val photoPermissionHelper: MediaPermissions,
    private val imageSyncHelper: SmartImageSyncHelper,
    private val featureFlagsProvider: FeatureFlagsProvider
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        Logger.logWarningTagged(
            "SystemImageWorkManager", "Worker has started"
        )
        // A missing permission or a disabled flag still returns success, so WorkManager records
        // the run as finished and does not retry it. The next period runs as normal.
        if (!photoPermissionHelper.hasImageReadPermissions(context)) {
            return Result.success()
        }
        if (!featureFlagsProvider.isSmartPhotoPickerEnabled) {
            return Result.success()
        }
        // `doWork` of a plain `Worker` runs on a background thread, so blocking it on the suspend
        // sync call does not block the UI. Success is returned once the call finishes.
        runBlocking {
            imageSyncHelper.launchBookSync()
        }
        return Result.success()
    }


    companion object {

        fun schedule(context: Context) {
            val workRequest = PeriodicWorkRequestBuilder<SystemImageWorkManager>(
                1, TimeUnit.HOURS
            ).setConstraints(createConstraints()).build()

            // With `KEEP`, an existing schedule under this name stays and the new request is
            // dropped. Calling `schedule` again therefore does not restart the hourly period.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "SystemImageWorkManager",
                ExistingPeriodicWorkPolicy.KEEP,
                workRequest
            )
            Logger.logWarningTagged("SystemImageWorkManager", "image sync process has been scheduled")
        }

        /**
         * Both conditions must hold before a run starts: battery not low and storage not low.
         */
        fun createConstraints(): Constraints {
            return Constraints.Builder().setRequiresBatteryNotLow(true).setRequiresStorageNotLow(true)
                .build()
        }
    }
}
