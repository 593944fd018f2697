/*
 * Pairs a suggested image group with its display strings and exposes the group's images, end date
 * and location directly.
 */
package app.addentry

import com.evrolor.talretor.beans.SuggestedSystemImagesGroup

data class AddEntrySuggestionUiModel(
    val group: SuggestedSystemImagesGroup,
    val formattedDateAndTime: String,
    val countText: String
) {
    val images = group.images
    val endDate = group.endDate
    val location = group.location
}
