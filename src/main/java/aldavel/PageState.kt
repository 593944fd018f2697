/*
 * Describes a page screen as one of two immutable states; because the class is sealed, a when over
 * PageState can cover every case without an else branch.
 */
package aldavel

import com.evrolor.image.beans.Element

sealed class PageState {
    data class IntroPage(
        val isKeepingCoverTitle: Boolean,
        val pageTitle: String,
        val description: String,
        val image: Element.ImageElement?,
        val isEditing: Boolean,
    ) : PageState()

    data class Inscription(
        val initialText: String,
        val updatedText: String,
        val entryPoint: EntryPoint,
    ) : PageState()
}
