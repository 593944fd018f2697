/*
 * Feeds a list of print pages into a RecyclerView, showing each page in a PrintPageViewHolder.
 * submitPages replaces the backing list and uses DiffUtil to work out row changes, matching rows
 * by print ID and comparing their contents by data class equality. Each holder measures its root
 * view once, after layout, and stores that size. bind draws the page at once if the size is
 * already known; otherwise it stores a callback that runs when the size arrives, and onRecycle
 * drops that callback. Lifecycle callbacks animate the card's elevation and scale.
 */
package app.print.editor

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.image.glide.BitmapCache
import app.injection2.ComponentLifecycle
import touch.PopupBuilderHost
import app.ui.binding3.DetailedPagePreviewBinding
import app.ui.dpToPx
import app.ui.dpToPxFloat
import com.evrolor.print.beans.PageImpl
import com.evrolor.print.beans.PrintPage
import com.evrolor.print.customs.PrintPageView

internal class PrintPageAdapter(
    private val activity: Activity,
    private val bitmapLruCache: BitmapCache,
    private val pageListener: PrintPageView.PageListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    private val items = mutableListOf<ListItem>()

    fun submitPages(printPages: List<PrintPage>) {
        // Snapshot taken before clearing, so the diff compares the previous contents with the new
        // ones rather than one mutated list with itself.
        val oldList = items.toList()
        items.clear()
        items.addAll(printPages.map { ListItem.Print(it) })

        // calculateDiff runs on the calling thread; dispatchUpdatesTo sends precise insert,
        // remove, move and change notifications instead of a full refresh.
        DiffUtil.calculateDiff(PrintPageDiffCallback(oldList, items)).dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Every ListItem reports 0, which matches the only case onCreateViewHolder accepts.
        return items[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because view type 0 always creates a PrintPageViewHolder.
        when (val listItem = items[position]) {
            is ListItem.Print -> (holder as PrintPageViewHolder).bind(
                printPage = listItem.printPage,
                window = activity.window,
                pageListener = pageListener,
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            // Any other view type throws IllegalStateException through error().
            0 -> PrintPageViewHolder(
                binding = DetailedPagePreviewBinding.inflate(inflater, parent, false),
                bitmapLruCache = bitmapLruCache,
            )
            else -> error("Unexpected viewType=$viewType")
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Only PrintPageViewHolder needs cleanup here; other holders fall through to the default
        // handling.
        when (holder) {
            is PrintPageViewHolder -> holder.onRecycle()
            else -> Unit
        }
        super.onViewRecycled(holder)
    }

    sealed class ListItem {
        /**
         * The getter returns 0 for every subclass.
         */
        val viewType: Int
            get() = 0

        data class Print(var printPage: PrintPage) : ListItem()
    }

    class PrintPageDiffCallback(
        private val oldList: List<ListItem>,
        private val newList: List<ListItem>,
    ) : DiffUtil.Callback() {

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Print is a data class, so equality compares printPage; a false result makes the row
            // rebind.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return when {
                newItem is ListItem.Print && oldItem is ListItem.Print -> {
                    // The same print ID means the same row, so edits to other fields count as a
                    // change, not a removal plus an insertion. Example: old [A(id 1), B(id 2)] and
                    // new [B(id 2), A'(id 1)] give one move and one change for A'.
                    newItem.printPage.print.printId == oldItem.printPage.print.printId
                }
                else -> false
            }
        }

        override fun getNewListSize(): Int = newList.size

        override fun getOldListSize(): Int = oldList.size
    }

    class PrintPageViewHolder(
        val binding: DetailedPagePreviewBinding,
        private val bitmapLruCache: BitmapCache,
    ) : RecyclerView.ViewHolder(binding.root), ComponentLifecycle {

        /**
         * Null until the root has been measured; after that it is never cleared, so later binds
         * reuse the same size.
         */
        private var sizePair: Pair<Int, Int>? = null
        /**
         * A bind waiting for the size; each bind made before the size is known replaces it, so
         * only the latest page gets drawn.
         */
        private var sizeCallback: ((Pair<Int, Int>) -> Unit)? = null

        init {
            binding.root.post {
                when {
                    // If the root is not yet laid out or has zero width, wait for the next global
                    // layout; the listener removes itself first so it fires only once.
                    !ViewCompat.isLaidOut(binding.root) || binding.root.width == 0 -> {
                        binding.root.viewTreeObserver.addOnGlobalLayoutListener(
                            object : ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                    val size = binding.root.width.to(binding.root.height)
                                    sizePair = size
                                    sizeCallback?.invoke(size)
                                }
                            }
                        )
                    }
                    else -> {
                        // Already laid out, so the current size is used directly.
                        val size = binding.root.width.to(binding.root.height)
                        sizePair = size
                        sizeCallback?.invoke(size)
                    }
                }
            }
        }

        /**
         * Keeps the running animator so the next one can cancel it, which stops two sets from
         * driving the same properties.
         */
        private var currentAnimator: AnimatorSet? = null

        override fun onComponentCreated() {
            // Target is 6 dp of elevation with scale back at 1.
            val newPressedElevation = binding.root.context.dpToPxFloat(6)

            // Cancel any active press animation
            currentAnimator?.cancel()

            val pressAnimator = createPressAnimator(newPressedElevation, 1f, 1f)
            pressAnimator.start()
            currentAnimator = pressAnimator
        }

        override fun onComponentDestroyed() {
            // Target is 16 dp of elevation with the card enlarged by 5%.
            val newUnpressedElevation = binding.root.context.dpToPxFloat(16)

            // Cancel any active press animation
            currentAnimator?.cancel()

            val pressAnimator = createPressAnimator(newUnpressedElevation, 1.05f, 1.05f)
            pressAnimator.start()
            currentAnimator = pressAnimator
        }

        private fun createPressAnimator(
            newPressedElevation: Float,
            scaleXFactor: Float,
            scaleYFactor: Float
        ): AnimatorSet = AnimatorSet().setDuration(175).apply {
            // Each animator starts from the card's current value, so a cancelled animation
            // continues from where it stopped instead of jumping; all three run together over 175
            // ms.
            playTogether(
                ValueAnimator.ofFloat(binding.card.cardElevation, newPressedElevation).apply {
                    addUpdateListener { value -> binding.card.cardElevation = value.animatedValue as Float }
                },
                ValueAnimator.ofFloat(binding.card.scaleX, scaleXFactor).apply {
                    addUpdateListener { value -> binding.card.scaleX = value.animatedValue as Float }
                },
                ValueAnimator.ofFloat(binding.card.scaleY, scaleYFactor).apply {
                    addUpdateListener { value -> binding.card.scaleY = value.animatedValue as Float }
                },
            )
        }

        fun bind(printPage: PrintPage, window: Window, pageListener: PrintPageView.PageListener) {
            val page = printPage.page
            val quantity = printPage.print.quantity

            // If the size is known, draw now; otherwise store a closure that the init callback
            // calls once the size is measured.
            sizePair?.let { bindPage(it, page, quantity) }
                ?: run { sizeCallback = { size -> bindPage(size, page, quantity) } }

            // Set again on every bind because holders are reused for different pages.
            binding.pageView.onPolaroidClickListener = pageListener

            // Pass touch events on the page back to the page view
            PopupBuilderHost.PageTouchBuilder(window)
                .view(binding.pageView)
                .onTouch { _, event -> binding.pageView.handleTouch(event!!) }
                .build()
        }

        fun onRecycle() {
            // Without this, a late size measurement could draw the old page into a holder that has
            // already been reused.
            sizeCallback = null

            binding.pageView.recycle()
        }

        fun bindPage(parentSize: Pair<Int, Int>, page: PageImpl, quantity: Int) {
            // Scale that fits the page into the smaller side of the view
            val zoomScale = minOf(parentSize.first, parentSize.second).toFloat()
                .let { minDim ->
                    val widthRatio = page.width / minDim
                    // The scale is the larger of the page-to-view ratios over the view's smaller
                    // side. Example: a 1000x800 view and a 2000x1200 page give min 800, ratios 2.5
                    // and 1.5, so the scale is 2.5.
                    val heightRatio = page.height / minDim
                    maxOf(widthRatio, heightRatio)
                }

            binding.pageView.detailedPreview = true
            binding.pageView.quantity = quantity
            binding.pageView.displayPage(zoomScale, page)
        }
    }
}
