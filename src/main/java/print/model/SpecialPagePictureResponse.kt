/*
 * Carries selected and available picture ids plus the largest number that can be selected.
 */
package print.model

data class SpecialPagePictureResponse(
    val selectedGuids: List<String>,
    val availableGuids: List<String>,
    val maxNumberOfGuidsPossible: Int
)
