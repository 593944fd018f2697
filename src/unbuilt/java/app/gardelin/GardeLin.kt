/*
 * Describes a completable event labelled save_page_intro, reporting the entry point and completion
 * status as properties.
 */
package app.gardelin

import app.gallery.Completable
import app.gallery.ResultAction
import aldavel.EntryPoint

internal data class GardeLin(val entryPoint: EntryPoint,
                                 override var completionStatus: ResultAction? = null) : Completable {
    override val label: String = "save_page_intro"
    /**
     * Reading this while completionStatus is null throws.
     */
    override val properties: kotlin.collections.Map<String?, String?>
        get() = mapOf("entry-point" to entryPoint.value,
                "completion-status" to completionStatus!!.name)
}
