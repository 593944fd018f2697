package com.evrolor.image.tasks.image_grouping

import com.evrolor.image.beans.SmartSuggestionModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that hands each received list of smart suggestions to the helper.
 * Without a [startTime] (the helper's older jobs) each list is stored and then produced; with one,
 * the time to the first suggestion is recorded before the list is saved.
 */
class SuggestionsCollector(
    private val helper: ImageSyncHelper,
    private val startTime: Long? = null
) : FlowCollector<List<SmartSuggestionModel>> {
    override suspend fun emit(suggestions: List<SmartSuggestionModel>) {
        if (startTime == null) {
            // Suggestions are stored before they are produced, and each emitted list is handled in
            // that order.
            helper.storeSuggestions(suggestions)
            helper.produceSuggestions(suggestions)
            return
        }
        val stats = helper.processTimeStats.load()
        // Set only for a non-empty batch while stored stats have no first-suggestion time: prior
        // aggregated time (0 if none) plus time since startTime.
        if (stats?.timeToFirstSuggestionInMillis == null && suggestions.isNotEmpty()) {
            val currentStats = helper.processTimeStats.load()
            helper.timeToFirstSuggestion = (currentStats?.aggregatedProcessTimeInMillis ?: 0L) + (System.currentTimeMillis() - startTime)
        }
        helper.saveSuggestions(suggestions)
    }
}
