/*
 * Pairs a text with a lastUpdate value stored as a Long.
 */
package print.model

data class SpecialPageTextUpdateRequest constructor(
    val text: String,
    val lastUpdate: Long
)
