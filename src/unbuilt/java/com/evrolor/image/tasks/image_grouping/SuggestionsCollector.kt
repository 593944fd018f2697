package com.evrolor.image.tasks.image_grouping

import com.evrolor.image.beans.SmartSuggestionModel
import kotlinx.coroutines.flow.FlowCollector

class SuggestionsCollector(
    private val helper: ImageSyncHelper,
    private val startTime: Long
) : FlowCollector<List<SmartSuggestionModel>> {
    override suspend fun emit(suggestions: List<SmartSuggestionModel>) {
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
