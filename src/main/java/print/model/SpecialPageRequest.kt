/*
 * Pairs a special page id with whether that page is activated.
 */
package print.model

data class SpecialPageRequest constructor(
    val id: String,
    val isActivated: Boolean
)
