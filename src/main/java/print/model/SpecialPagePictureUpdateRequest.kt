/*
 * Carries the chosen picture ids together with a lastUpdate value stored as a Long.
 */
package print.model

data class SpecialPagePictureUpdateRequest(val selectedGuids: List<String>, val lastUpdate: Long)
