/*
 * Immutable holder of the intro page's cover-title flag, page title and description text.
 */
package app.dormevo

data class IntroPageDataState(
    val isKeepingCoverTitle: Boolean,
    val pageTitle: String,
    val description: String
)
