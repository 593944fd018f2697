/*
 * Shared base for book preview adapters. It holds the view-type codes, the listener for page and
 * inscription clicks, the scale factor and the reference page that subclasses use when binding.
 * Its holder for the add-inscription button wires that button to the listener.
 */
package com.evrolor.print.adapters

import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.evrolor.print.R
import com.evrolor.print.beans.BookPage

abstract class BookBaseAdapter(protected val listener: BookPreviewAdapterListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * View-type codes; loading uses -1, apart from the non-negative page and button types.
         */
        const val PAGE_LOADING: Int = -1
        const val PAGE_SPINE: Int = 0
        const val BUTTON_INSCRIPTION: Int = 1
        const val PAGE_BOOK: Int = 2
        const val PAGE_FOOTER: Int = 3
    }

    interface BookPreviewAdapterListener {
        fun onBookPageClick(position: Int)
        fun onBookInscriptionClick()
    }

    // SCALE VALUE TO CORRESPOND BookPage WIDTH TO WIDTH OF FRAME SIZE ON BOOK PREVIEW
    var scalePoint = 0f

    // REFERENCE PAGE OF CURRENT BOOK/TEMPLATE
    protected var referencePage: BookPage? = null

    //--- SETUP FUNCTIONS ---------------------------------------------------------------------------

    open fun updateReferencePage(referencePage: BookPage?) {
        // Compared with equals, so an equal page object leaves the stored instance unchanged;
        // subclasses may override to react to a real change.
        if (this.referencePage != referencePage) {
            this.referencePage = referencePage
        }
    }

    protected inner class BookPageInscriptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val tvAddInscription: Button = itemView.findViewById<View>(R.id.btn_add_inscription) as Button

        init {
            // Clicks go straight to the listener with no position, unlike page clicks.
            tvAddInscription.setOnClickListener { listener.onBookInscriptionClick() }
        }
    }
}
