/*
 * Runs four detector steps in a fixed order for one SuggestionType: candidate days scored from the
 * clusters are grouped into suggestions. These pass through filterImages before replaceSuggestions
 * receives them with the type, and both counts are logged under the SmartSuggestions tag.
 */
package app.data.image

import app.ui.Logger
import com.evrolor.image.beans.SuggestionClusterData
import com.evrolor.image.beans.SuggestionType

suspend fun SmartRangeDetector.loadSuggestions(
    images: List<SuggestionClusterData>,
    type: SuggestionType,
) {
    val candidateDays = scoreRanges(images, type)
    Logger.logWithTag(
        "SmartSuggestions", "type:" + type.getType().name + " candidateDays:" + candidateDays.size
    )
    val suggestions = groupCloseRanges(candidateDays, type)
    Logger.logWithTag(
        "SmartSuggestions", "type:" + type.getType().name + "  suggestions:" + suggestions.size
    )
    filterImages(suggestions)
    replaceSuggestions(suggestions, type)
}
