/*
 * Shows albums in a RecyclerView, fed by a list observed from the view-model store rather than by
 * direct calls. Each emission is submitted as fresh copies of the items, and then a posted check
 * scrolls to the selected album if it is not fully visible. Binding sets each row's width, 162 dp
 * when selected and 152 dp otherwise, and animates the change when the album view already reports
 * a current item. reset() empties the list and arms a one-shot callback that fires on the next
 * bind.
 */
package app.image.callbacks

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.image.callbacks.AlbumListItem.AlbumItem
import app.image.glide.ImageUtil
import app.ui.DimensionUtils
import app.ui.binding2.MelreBexAlbumsAlbumBinding

import injection.ViewModelStoreProvider

class AlbumsAdapter(
    private val listener: ImageBeanCallback,
    lifecycleOwner: LifecycleOwner,
    viewModel: ViewModelStoreProvider,
    private val imageUtil: ImageUtil,
    private val columns: Int,
    private val onNotifyAfterReset: () -> Unit,
) : ListAdapter<AlbumListItem, AlbumsAdapter.AlbumViewHolder>(AlbumsAdapter.AlbumDiffCallback()) {

    /**
     * Set by reset() and cleared on the first bind after it, so onNotifyAfterReset runs once per
     * reset, when the next non-empty list starts binding.
     */
    private var resetPending: Boolean = false
    /**
     * Held only between attach and detach, and used only by the scroll check after each submit.
     */
    private var recyclerView: RecyclerView? = null

    init {
        viewModel.viewModelStore.observe(lifecycleOwner) { list: List<AlbumListItem> ->
            submitList(list.map { it.copy() })

            // Scroll to the selected album when it is outside the visible range
            recyclerView?.post {
                val layoutManager = (recyclerView ?: return@post).layoutManager as LinearLayoutManager
                val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
                val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()

                // Either position is -1 when no item is completely visible, for example with an
                // empty list or before layout, and then no scroll is attempted.
                if (firstVisible == -1 || lastVisible == -1) {
                    return@post
                }

                // This index counts every item, placeholders included, so it matches adapter positions.
                val selectedIndex = list.indexOfFirst { it is AlbumItem && it.album.isSelected }

                // Example: with items 3 to 7 fully visible, a selected index of 5 leaves the list
                // still, while 10 scrolls to position 10.
                if (selectedIndex == -1 || selectedIndex in (firstVisible..lastVisible)) {
                    return@post
                }

                // The non-null assertion rests on the null check a few lines up, made in the same
                // runnable on the UI thread.
                recyclerView!!.smoothScrollToPosition(selectedIndex)
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        val albumsItem = getItem(position)

        // A selected album is 10 dp wider than an unselected one.
        val albumWidth = if (albumsItem is AlbumItem && albumsItem.album.isSelected) {
            DimensionUtils.dpToPx(holder.binding.root.context, 162f)
                .toFloat()
        } else {
            DimensionUtils.dpToPx(holder.binding.root.context, 152f)
                .toFloat()
        }

        // With no current item the width is set directly, with no animation; otherwise it animates
        // from the current measured width.
        if (holder.binding.album.currentItem() == null) {
            (holder.binding.root.layoutParams as RecyclerView.LayoutParams)
                .width = albumWidth.toInt()
        } else {
            // Example: a row drawn at 152 dp that becomes selected grows to 162 dp over 200 ms.
            ValueAnimator.ofFloat(holder.binding.root.width.toFloat(), albumWidth).apply {
                addUpdateListener { valueAnimator ->
                    val x = valueAnimator.animatedValue as Float

                    (holder.binding.root.layoutParams as RecyclerView.LayoutParams).apply {
                        width = x.toInt()
                        // Reassigning the layout params requests a new layout; changing the width
                        // field alone would not resize the row.
                        holder.binding.root.layoutParams = this
                    }
                }
                duration = 200
                start()
            }
        }

        // Binding happens after the width is set, so it sees the row's target size.
        holder.bind(albumsItem)

        if (resetPending) {
            resetPending = false

            onNotifyAfterReset()
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        this.recyclerView = null
    }

    override fun onViewRecycled(holder: AlbumViewHolder) {
        super.onViewRecycled(holder)

        // Lets the album view react to recycling before the holder is reused.
        holder.binding.album.onRecycled()
    }

    /**
     * The view type is ignored: albums and placeholders share one layout, and the album view's
     * bind tells them apart.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = MelreBexAlbumsAlbumBinding.inflate(inflater, parent, false)

        return AlbumViewHolder(binding)
    }

    fun reset() {
        resetPending = true
        submitList(emptyList())
    }

    inner class AlbumViewHolder(val binding: MelreBexAlbumsAlbumBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(albumsItem: AlbumListItem) {
            binding.album.bind(albumsItem, listener, imageUtil, columns)
        }
    }

    /**
     * Only album rows with equal uniqueId count as the same item; placeholders never match, so
     * they are removed and inserted, not updated in place.
     */
    class AlbumDiffCallback : DiffUtil.ItemCallback<AlbumListItem>() {
        override fun areItemsTheSame(oldItem: AlbumListItem, newItem: AlbumListItem): Boolean {
            // Only AlbumItem has view type 0 in the sealed class, so equal view types with an
            // AlbumItem on the old side make the cast below valid.
            return if (oldItem.viewType == newItem.viewType && oldItem is AlbumItem) {
                newItem as AlbumItem

                oldItem.album.uniqueId == newItem.album.uniqueId
            } else {
                false
            }
        }

        override fun areContentsTheSame(
            oldItem: AlbumListItem,
            newItem: AlbumListItem
        ): Boolean {
            // DiffUtil calls this only after areItemsTheSame returned true, so both casts hold.
            oldItem as AlbumItem
            newItem as AlbumItem

            // Other album fields are not compared, so a change to them alone does not rebind the
            // row.
            return oldItem.album.isSelected == newItem.album.isSelected
                    && oldItem.album.name == newItem.album.name
                    && oldItem.album.photoCount == newItem.album.photoCount
        }
    }
}
