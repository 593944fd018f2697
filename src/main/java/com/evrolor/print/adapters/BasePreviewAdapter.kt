package com.evrolor.print.adapters

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.evrolor.print.beans.PageModel
import app.ui.binding3.ItemBookInscriptionBinding

/**
 * Base adapter class for preview screens with common functionality
 */
abstract class BasePreviewAdapter(
    val listener: PreviewActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var scale = 0f
    var pageSize: PageModel? = null
        private set

    /**
     * Store a copy of the page size unless it matches the current one
     * @return true if size changed, false otherwise
     */
    open fun updatePageSize(pageModel: PageModel?): Boolean {
        // Returns early when the size is unchanged so callers can skip a relayout; a null current
        // size always counts as a change.
        if (pageSize?.isSameSizeAs(pageModel) == true) {
            return false
        }

        // Keeps a copy, so later changes to the caller's object do not change the stored size.
        pageSize = pageModel?.let {
            PageModel(it.width, it.height)
        }
        return true
    }

    interface PreviewActionListener {
        fun onCoverTapped()
        fun onPageSelected(position: Int)
        fun onAddInscriptionRequested()
        fun onClose()
        fun onThemesClick() {}
        fun onImageDragStarted() {}
    }

    /**
     * ViewHolder for inscription section
     */
    inner class InscriptionViewHolder(
        binding: ItemBookInscriptionBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val button: Button = binding.btnAddInscription

        init {
            // The click goes to the adapter's listener, so every inscription row reports the same
            // request.
            button.setOnClickListener(::onInscriptionClicked)
        }

        private fun onInscriptionClicked(view: View) {
            listener.onAddInscriptionRequested()
        }
    }
}
