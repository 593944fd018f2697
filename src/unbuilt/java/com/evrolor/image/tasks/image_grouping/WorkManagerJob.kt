/*
 * Runs the helper's sync in WORK_MANAGER mode, suspending until done.
 */
package com.evrolor.image.tasks.image_grouping

suspend fun WorkManagerJob(imageSyncHelper: ImageSyncHelper) = imageSyncHelper.runSync(
    syncMode = ImageSyncHelper.SyncMode.WORK_MANAGER
)
