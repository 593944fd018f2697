/*
 * Analytics event for saving a page inscription, carrying the entry point, the completion status
 * and the character counts before and after editing.
 */
package app.inscription2

import app.gallery.Completable
import app.gallery.ResultAction
import aldavel.EntryPoint

class PageInscriptionEvent(
    private val entryPoint: EntryPoint,
    private val initialCharacterCount: Int,
) : Completable {

    override var completionStatus: ResultAction? = null
    override val label = "save_page_inscription"
    /**
     * Fixed at construction: a starting count of 0 marks the inscription as new, so 0 then 42
     * reports is-new true.
     */
    private val isNew = (initialCharacterCount == 0)
    private var lastCharacterCount = initialCharacterCount

    fun setLastCharacterCount(lastCharacterCount: Int) {
        this.lastCharacterCount = lastCharacterCount
    }

    /**
     * completionStatus must be set before this map is read, or the !! throws.
     */
    override val properties
        get() = mapOf(
            "entry-point" to entryPoint.value,
            "completion-status" to completionStatus!!.name,
            "character-count-initial" to initialCharacterCount,
            "character-count-last" to lastCharacterCount,
            "is-new" to isNew,
        )
}
