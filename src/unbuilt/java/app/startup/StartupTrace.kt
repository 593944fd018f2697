/*
 * Writes one "Running Kotlin" log line under a tag from LogTags.
 */
package app.startup

import logging.LogTags
import logging.LogWriter

object StartupTrace {
    private val TAG: String = LogTags.getTag()

    fun logRunningKotlin() {
        LogWriter.log(TAG, "Running Kotlin")
    }
}
