/*
 * An empty-state row model whose unique id is its message, so DiffUtil treats two empty items with
 * the same text as one row.
 */
package app.ui.delegates

import android.content.Context
import app.gallery.ErrorDisplayable

class EmptyItem(msg: String,
                private val showButton:Boolean,
                private val fullScreen : Boolean,
                override val icon: Int?) : EmptyViewModel {

    /**
     * An item built from an error always shows the button and fills the screen.
     */
    constructor(context: Context,errorDisplayable : ErrorDisplayable) :
            this(
                errorDisplayable.getMessage(context),
                true,
                true,
                errorDisplayable.getIcon(context)
            )
    override val message: String = msg

    override fun getUniqueId(): String = message

    override val isFullScreen: Boolean
        get() = fullScreen

    override val isShowButton: Boolean
        get() = showButton
}
