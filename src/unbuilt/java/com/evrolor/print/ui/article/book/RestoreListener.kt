/*
 * Handles a restore request from the deleted-elements adapter: it raises the summary's
 * restored-element count by one, records a tracking event, then passes the element to the view
 * model for restoring.
 */
package com.evrolor.print.ui.article.book

import app.article.response.PageUpdateResponse
import ui.DeletedElementsAdapter

class RestoreListener(private val fragment: BookDetailsFragment) : DeletedElementsAdapter.ElementRestoreListener {
    override fun onRestore(deletedElement: PageUpdateResponse.DeletedElement) {

        fragment.viewModel.bookPreviewSummary.elementsRestoredCount++
        fragment.trackingHelper.trackEvent("button", "book_detail_restore")
        fragment.viewModel.restoreElement(deletedElement)
    }

}
