/*
 * Suspends while the helper's picker routine runs, returning its result.
 */
package com.evrolor.image.tasks.image_grouping

suspend fun PickerJob(imageSyncHelper: ImageSyncHelper) = imageSyncHelper.runPicker()
