package app.calendar.ui

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evrolor.print.beans.Page

/**
 * Base list adapter for the page items of a book, bound to the attached recycler view.
 */
abstract class PageSpreadAdapter : ListAdapter<PageSpreadAdapter.PageItem,
    PageSpreadAdapter.PageViewHolder>(PageItemDiffCallback()) {

  /**
   * Null while detached, so layout-dependent work such as updateRatio has to skip itself until a
   * recycler view is attached.
   */
  var recyclerView: RecyclerView? = null
    private set
  /**
   * The items last built by submitPages; updateRatio reads this list, so it has to be assigned
   * before submitList is called.
   */
  var items: List<PageItem> = emptyList()
  /**
   * Stays NaN until a subclass computes a finite value.
   */
  var ratio = Float.NaN

  override fun getItemCount(): Int = currentList.size

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
    this.recyclerView = recyclerView
    // Width and padding become readable only once attached, so the ratio is computed again here.
    updateRatio()
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    super.onDetachedFromRecyclerView(recyclerView)
    this.recyclerView = null
  }

  override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
    holder.bind(getItem(position))
  }

  /**
   * Builds the adapter items from the pages of a book.
   */
  abstract fun submitPages(pages: List<Page>)

  abstract fun updateRatio()

  abstract inner class PageViewHolder(itemView: View) :
      RecyclerView.ViewHolder(itemView) {
    /** Binds the widgets for the page. */
    abstract fun bind(item: PageItem)
  }

  /**
   * Identity and content checks are delegated to each item, so subclasses decide what counts as
   * the same item for DiffUtil.
   */
  abstract class PageItem {
    abstract fun isItemSame(other: PageItem): Boolean
    abstract fun isContentSame(other: PageItem): Boolean
  }

  private class PageItemDiffCallback : DiffUtil.ItemCallback<PageItem>() {
    override fun areItemsTheSame(oldItem: PageItem, newItem: PageItem): Boolean =
        oldItem.isItemSame(newItem)

    override fun areContentsTheSame(oldItem: PageItem, newItem: PageItem): Boolean =
        oldItem.isContentSame(newItem)
  }
}
