package com.evrolor.image.tasks.image_grouping

import com.evrolor.image.beans.SuggestionType
import com.evrolor.image.tasks.image_grouping.ImageSyncHelper.SyncMode

/**
 * A job that collects the book suggestions flow while running in app mode.
 */
class SuggestionsFlowJob(private val helper: ImageSyncHelper, private val startTime: Long) {

    /**
     * Only APP mode collects, and the collect suspends for as long as the suggestions flow keeps
     * emitting, so this run may not return while that flow is open.
     */
    suspend fun run() {
        if (helper.mode == SyncMode.APP) {
            helper.smartSuggestionsDao.flowSuggestions(SuggestionType.Book)
                .collect(SuggestionsFlowCollector(helper, startTime))
        }
    }
}
