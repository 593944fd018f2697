/*
 * Bundles suggestion results with a nullable progress ratio and a nullable estimate of seconds
 * remaining.
 */
package app.data.image

import com.evrolor.image.beans.SmartSuggestionModel

data class SmartSuggestionProgress(
    val ratio: Float?,
    val suggestions: List<SmartSuggestionModel>,
    val timeLeftInSeconds: Int?
)
