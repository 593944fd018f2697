package app.article.response

import com.evrolor.image.beans.Element

/**
 * The intro page of a book as the server has it: the same fields an update of it sends
 * (IntroPageRequest), with the stamp of its last update.
 */
data class IntroPage(
    val isKeepingCoverTitle: Boolean,
    val pageTitle: String,
    val description: String,
    val image: Element.ImageElement?,
    val lastUpdate: Long,
)
