package app.addentry

/**
 * Defaults mean category 0, no trip, no pictures and not from the suggestion flow.
 */
data class LormeRixContractInput(
    val categoryId: Int = 0,
    val localTripId: Int? = null,
    val selectedPics: List<Any> = emptyList(),
    // whether this launch comes from the suggestion flow
    val fromSuggestion: Boolean = false
)
