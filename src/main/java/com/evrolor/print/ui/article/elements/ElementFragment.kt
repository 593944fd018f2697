/*
 * Base for fragments that work on journal elements of type DH and also act as a ChangeListener,
 * and onAttach takes the host context as the element listener.
 */
package com.evrolor.print.ui.article.elements

import android.content.Context
import app.base.BaseFragment
import app.gallery.ChangeListener
import app.journal.element.JournalElement
import com.evrolor.print.interfaces.OnElementListener

/**
 * Base for the fragments that handle elements; the host must implement OnElementListener
 */
abstract class ElementFragment<DH : JournalElement> : BaseFragment(), ChangeListener {

    /**
     * Set in onAttach, so reading it before the fragment is attached throws.
     */
    lateinit var listener: OnElementListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = if (context is OnElementListener) {
            context
        } else {
            // A host that does not implement the interface fails at attach time instead of later.
            throw RuntimeException(context.toString() + " must implement OnElementListener")
        }
    }
}
