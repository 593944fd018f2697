/*
 * Handles rows whose model implements EmptyViewModel: it inflates the empty view, fills icon, text
 * and button from the model, and sizes the row to fill the list or wrap its content. Button clicks
 * go to the optional callback given at construction.
 */
package app.ui.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EmptyViewBinding
import ui.extensions.setVisible

class EmptyStateDelegate(
    private val onActionClick: (() -> Unit)? = null
) : AdapterDelegate{
    override fun isForViewType(items: Any, position: Int): Boolean {
        // The cast is unchecked; items must be the adapter's UniqueContent list.
        return (isEmptyItem(items as List<UniqueContent>,position))
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = EmptyViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return EmptyViewHolder(binding)
    }

    override fun bindViewHolder(items: Any, position: Int, holder: RecyclerView.ViewHolder) {
        bindEmptyItem(items as List<UniqueContent>,position,holder)
    }

    private fun isEmptyItem(items : List<UniqueContent>,position: Int) :Boolean{
        return (items[position] is EmptyViewModel)
    }

    private fun bindEmptyItem(items : List<UniqueContent>, position: Int, holder: RecyclerView.ViewHolder){
        val item = items[position] as EmptyViewModel
        val viewHolder = (holder as EmptyViewHolder)

        item.icon?.let(viewHolder.icon::setImageResource)
        viewHolder.text.setText(item.message)
        viewHolder.button.setVisible(item.isShowButton)
        // The listener is replaced on every bind; a click ignores the view and does nothing when
        // no callback was given.
        viewHolder.button.setOnClickListener(this::dispatchClick)

        // Layout params are set on every bind so a recycled holder does not keep the previous
        // row's height; the row root must be a ConstraintLayout or the cast throws.
        if (item.isFullScreen){
            (viewHolder.itemView as ConstraintLayout).layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }else{
            (viewHolder.itemView as ConstraintLayout).layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    private fun dispatchClick(view:View){
        onActionClick?.invoke()
    }
}
