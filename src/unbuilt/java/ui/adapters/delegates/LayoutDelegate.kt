/*
 * Binds Layout items to book page holders in a list. It draws each layout's page at a shared scale
 * and reports taps with the layout and its position.
 */
package ui.adapters.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bookdetail.adapter.BookPageViewHolder
import app.ui.binding3.BookSinglePageItemBinding2
import app.ui.delegates.AdapterDelegate
import print.model.Layout
import ui.extensions.setVisible

class LayoutDelegate(private val onLayoutClick: (Layout, Int) -> Unit) : AdapterDelegate<List<Any>> {
    /**
     * This scale is passed to every bind. It stays 0 until it is set from outside and affects only
     * rows bound afterwards.
     */
    var scale = 0f

    override fun isForViewType(items: List<Any>, position: Int) = items[position] is Layout

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = BookPageViewHolder(BookSinglePageItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false))


    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder) {
        holder as BookPageViewHolder
        val layout = items[position] as Layout
        val page = layout.page

        holder.mainLayout.setVisible(position == 0)
        holder.bookPageView.bindPage(scale, page, false)
        // Clears any selection listener left on the recycled page view, so that only clickView's
        // tap handler reacts.
        holder.bookPageView.setItemSelectionListener(null)
        holder.clickView.setOnClickListener {
            onLayoutClick(layout, position)
        }
    }
}
