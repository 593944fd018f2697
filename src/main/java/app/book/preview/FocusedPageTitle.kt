/*
 * Pairs a focused page's title text with whether to show a loading indicator.
 */
package app.book.preview

data class FocusedPageTitle(val text: String, val showLoadingIndicator: Boolean)
