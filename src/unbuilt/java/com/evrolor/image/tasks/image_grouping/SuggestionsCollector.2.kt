package com.evrolor.image.tasks.image_grouping

import com.evrolor.image.beans.SmartSuggestionModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that hands each received list of smart suggestions to the helper.
 */
class SuggestionsCollector(private val helper: ImageSyncHelper): FlowCollector<List<SmartSuggestionModel>> {
    override suspend fun emit(value: List<SmartSuggestionModel>) {
        // Suggestions are stored before they are produced, and each emitted list is handled in
        // that order.
        helper.storeSuggestions(value)
        helper.produceSuggestions(value)
    }
}
