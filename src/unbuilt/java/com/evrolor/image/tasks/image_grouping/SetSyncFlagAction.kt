package com.evrolor.image.tasks.image_grouping

/**
 * A coroutine job that sets the helper's sync flag to true.
 */
class SetSyncFlagAction(private val helper: ImageSyncHelper) {

    suspend fun run() {
        // Sets the flag to true; nothing in this job clears it again.
        helper.setSyncFlag(true)
    }
}
