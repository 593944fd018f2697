/*
 * Handles LoadMoreItem rows by inflating a load-more button and sending its clicks to the callback
 * given at construction. The base adapter does not register it, so a subclass must add it to
 * delegatesManager, where it takes the next free view type.
 */
package app.ui.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemLoadMoreButtonBinding

class LoadMoreDelegate(
    private val onLoadMoreClick: () -> Unit
) : AdapterDelegate{
    override fun isForViewType(items: Any, position: Int): Boolean
    {
        return isLoadMoreItem(items as List<UniqueContent>, position)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemLoadMoreButtonBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return LoadMoreViewHolder(binding)
    }

    override fun bindViewHolder(items: Any, position: Int, holder: RecyclerView.ViewHolder) {
        bindLoadMoreItem(items as List<UniqueContent>,position,holder)
    }

    private fun isLoadMoreItem(items : List<UniqueContent>, position: Int) :Boolean{
        return (items[position] is LoadMoreItem)
    }

    private fun bindLoadMoreItem(items : List<UniqueContent>, position: Int, holder: RecyclerView.ViewHolder){
        val viewHolder = (holder as LoadMoreViewHolder)
        // Binding only attaches the click listener, since the item carries no data to show.
        viewHolder.button.setOnClickListener(this::dispatchClick)
    }

    private fun dispatchClick(view: View){
        onLoadMoreClick.invoke()
    }
}
