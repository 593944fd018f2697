/*
 * Builds annotated text where each link's URL is attached to its visible text, then maps a tapped
 * character offset back to that URL.
 */
package app.ui.compose

import androidx.compose.ui.text.AnnotatedString

// region Link extension functions

internal fun AnnotatedString.Builder.appendLink(linkText: String, linkUrl: String) {
    // The URL is used as both tag and value, so a lookup at any offset finds it without knowing a
    // tag.
    pushStringAnnotation(tag = linkUrl, annotation = linkUrl)
    append(linkText)
    pop()
}


internal inline fun AnnotatedString.clickLinkAt(offset: Int, onClick: (String) -> Unit): Boolean {
    val uri = getStringAnnotations(start = offset, end = offset)
        .firstOrNull()
        ?.item
    // Returns true only when an annotation covers the offset and the callback ran.
    uri?.let { onClick(uri); return true }
    return false
}
// endregion Link extension functions
