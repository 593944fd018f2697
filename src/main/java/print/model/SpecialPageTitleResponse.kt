/*
 * Wraps a single special page title string as an immutable value.
 */
package print.model

data class SpecialPageTitleResponse(val title: String)
