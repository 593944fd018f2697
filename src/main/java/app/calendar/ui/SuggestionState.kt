/*
 * Represents the states of a smart suggestion: loaded, in progress, shown with expandable badge
 * details, or empty.
 */
package app.calendar.ui

import com.evrolor.image.beans.SmartSuggestionModel

sealed class SuggestionState {
    class Suggestion(val suggestion: SmartSuggestionModel) : SuggestionState()

    class Progress(val value: Float) : SuggestionState()

    class Shown(
        val progress: Float,
        var expanded: Boolean,
        val badgeCount: Int?
    ) : SuggestionState()

    object Empty : SuggestionState()
}
