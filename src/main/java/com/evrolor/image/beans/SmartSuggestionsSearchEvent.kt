/*
 * Turns the state of a smart suggestions search into a labelled analytics event. The constructor
 * reads the sync mode's name, the suggestion count and the state's timings once, converting them
 * through TimeUtils.toSecs. Reading properties then maps these fields to snake_case keys under the
 * fixed label.
 */
package com.evrolor.image.beans

import app.data.image.SmartImageSyncHelper
import app.gallery.LabeledProperties
import com.evrolor.common.bean.SuggestionsSearchState

open class SmartSuggestionsSearchEvent(mode: SmartImageSyncHelper.SyncMode, state: SuggestionsSearchState, suggestions: MutableList<SmartSuggestionModel>) : LabeledProperties {

    override val label: String
        get() = "smart_suggestions_search"

    var mode: String
    var suggestionsCount: Int
    var timeToComplete: Int
    var timeToProcess: Int
    var timeToFirstSuggestion: Int?
    var isInitialScan: Boolean

    init {
        this.mode = mode.name
        suggestionsCount = suggestions.size
        // Elapsed time runs from the search start to this constructor call, so building the event
        // earlier records a shorter duration.
        timeToComplete = TimeUtils.toSecs((System.currentTimeMillis() - state.startTime))
        timeToProcess = TimeUtils.toSecs(state.aggregatedProcessTimeInMillis)
        timeToFirstSuggestion = state.timeToFirstSuggestionInMillis?.let {
            TimeUtils.toSecs(it)
        }
        isInitialScan = state.isInitialScan
    }

    override val properties: Map<String, Any>
        get() {
            val props: MutableMap<String, Any> = HashMap()
            props["mode"] = mode
            props["suggestions_count"] = suggestionsCount
            props["time_to_complete"] = timeToComplete
            props["time_to_process"] = timeToProcess
            // The key is left out entirely when no first-suggestion time was recorded, because the
            // map holds only non-null values.
            timeToFirstSuggestion?.let { props["time_to_first_suggestion"] = it }
            props["is_initial_scan"] = isInitialScan
            return props
        }
}
