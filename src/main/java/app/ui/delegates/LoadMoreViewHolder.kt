/*
 * Keeps the load-more button from the binding so binding only sets its listener.
 */
package app.ui.delegates

import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemLoadMoreButtonBinding

class LoadMoreViewHolder(binding: ItemLoadMoreButtonBinding) : RecyclerView.ViewHolder(binding.root) {
    val button = binding.btnLoadMore
}
