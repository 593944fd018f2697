/*
 * Coroutine body that feeds metaDataExtractor.extractionResults(4) into an InvalidImageHandler,
 * suspending until that flow completes and then logging that listening stopped.
 */
package app.data.image

import app.ui.Logger
import kotlinx.coroutines.CoroutineScope

class MetaDataListener(
    private val helper: SmartImageSyncHelper,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        helper.metaDataExtractor.extractionResults(4).collect(InvalidImageHandler(helper))
        Logger.logWithTag("Smart_ImageSyncHelper", "stopped listening meta data extraction")
    }
}
