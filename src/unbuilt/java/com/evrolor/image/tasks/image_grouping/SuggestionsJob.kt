/*
 * Runs paging processing through the helper in APP sync mode.
 */
package com.evrolor.image.tasks.image_grouping

class SuggestionsJob(private val helper: ImageSyncHelper) {
    suspend fun run() {
        helper.processPaging(ImageSyncHelper.SyncMode.APP)
    }
}
