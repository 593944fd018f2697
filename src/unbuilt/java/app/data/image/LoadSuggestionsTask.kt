package app.data.image

import app.ui.Logger
import com.evrolor.image.beans.SuggestionType
import com.evrolor.image.beans.SystemImage

/**
 * Runs the suggestion pipeline for one type: candidate days, then grouped suggestions, then
 * filtering, then refresh; each step consumes the previous result.
 */
suspend fun SmartRangeDetector.loadSuggestions(
    images: List<SystemImage>,
    type: SuggestionType,
) {
    val candidateDays = computeRanges(images, type)
    Logger.logWithTag(
        "SmartSuggestions", "type:" + type.type.name + " candidateDays:" + candidateDays.size
    )
    val suggestions = groupRanges(candidateDays, type)
    Logger.logWithTag(
        "SmartSuggestions", "type:" + type.type.name + "  suggestions:" + suggestions.size
    )
    filterUnclutteredImages(suggestions)
    refreshSuggestions(suggestions, type)
}
