/*
 * Base for element fragments. In onAttach it requires the host to implement OnElementListener, and
 * subclasses supply a data holder typed DH, validation through verify() and, optionally, view
 * freezing.
 */
package com.evrolor.print.ui.article.elements

import android.content.Context

import com.evrolor.common.base.BaseFragment
import com.evrolor.common.interfaces.DatePickerDialogListener
import com.evrolor.print.beans.elements.ElementItem
import com.evrolor.print.interfaces.OnElementListener

abstract class BaseElementFragment<DH : ElementItem> : BaseFragment(), DatePickerDialogListener {

    /**
     * Assigned in onAttach; reading it before attachment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: OnElementListener

    abstract fun getDataHolder(): DH

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context !is OnElementListener) {
            throw RuntimeException(context?.toString() + " must implement OnElementListener")
        } else {
            this.listener = context
        }
    }

    abstract fun verify(): Boolean

    open fun freezeAllViews() {
        // No-op by default; subclasses override to freeze their views
    }
}
