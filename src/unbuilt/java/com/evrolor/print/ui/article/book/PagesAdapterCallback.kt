/*
 * Receives preview actions from a BasePreviewAdapter for the held fragment; an add-inscription
 * request calls the fragment's onOpenPageEditor.
 */
package com.evrolor.print.ui.article.book

import com.evrolor.print.adapters.BasePreviewAdapter

internal class PagesAdapterCallback(private val fragment: BookDetailsFragment) : BasePreviewAdapter.PreviewActionListener {
    override fun onCoverTapped() {

    }

    override fun onAddInscriptionRequested() {
        fragment.onOpenPageEditor()
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onClose() {
    }
}
