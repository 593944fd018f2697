/*
 * Keeps the rows in items and hands each per-row decision to a delegates manager seeded with the
 * empty-state delegate as type 0 and the progress delegate as type 1, so subclass delegates get 2
 * and up. setItems swaps the list through a DiffUtil diff, while showEmptyState swaps in one empty
 * row with a full refresh.
 */
package app.ui.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class DelegatedListAdapter constructor(onActionClick: (() -> Unit)? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    protected val items = ArrayList<UniqueContent>()
    val delegatesManager = AdapterDelegatesManager()

    init {
        delegatesManager.addDelegate(EmptyStateDelegate(onActionClick))
        delegatesManager.addDelegate(ProgressDelegate())
    }

    /**
     * Diffs oldList against items and dispatches the inserts, removals, moves and changes; the
     * backing list must already hold the new rows when this runs.
     */
    fun applyDiff(items: List<UniqueContent>, oldList: List<UniqueContent>) {
        val callback = DiffCallback(
            listOld = oldList,
            listNew = items
        )
        val diff = DiffUtil.calculateDiff(callback)
        diff.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(items, position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegatesManager.onCreateViewHolder(parent, viewType)
    }

    protected fun peekLastItem() {
        if (items.isNotEmpty()) {
            val lastItem = items[items.size - 1]
        }
    }

    override fun getItemViewType(position: Int): Int {
        return delegatesManager.getItemViewType(items, position)
    }

    protected fun removeLoadMoreItem() {
        // Only the first LoadMoreItem is removed and notified; with none present nothing changes.
        val item = items.firstOrNull { it is LoadMoreItem } as? LoadMoreItem
        item?.let {
            val index = items.indexOf(it)
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        delegatesManager.onViewRecycled(holder)
        super.onViewRecycled(holder)
    }

    override fun getItemCount() = items.size

    protected fun removeLoadingFooter(){
        if (items.isNotEmpty() && items[items.size - 1] is EmptyItem) {
            items.removeAt(items.size - 1)
            // After removal, size equals the old last index: with 5 rows, the EmptyItem at index 4
            // goes and position 4 is notified.
            notifyItemRemoved(items.size)
        }
    }

    open fun showEmptyState(empty: EmptyItem) {
        peekLastItem()
        removeLoadMoreItem()
        items.clear()
        items.add(empty)
        notifyDataSetChanged()
    }

    open fun setItems(itemsToSet: List<UniqueContent>) {
        peekLastItem()
        removeLoadingFooter()
        // The snapshot is taken after the footer removal, which was already notified, so the diff
        // starts from what the list now shows.
        val theItems = ArrayList(items)
        items.clear()
        items.addAll(itemsToSet)
        applyDiff(items, theItems)
        items.size
    }
}
