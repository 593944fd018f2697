package app.data.image

/**
 * Ratio and timeLeftInSeconds are nullable, so progress or an estimate may be unknown.
 */
data class SmartSuggestionProgress(
    val ratio: Float?,
    val suggestions: List<BlogSuggestion>,
    val timeLeftInSeconds: Int?
)
