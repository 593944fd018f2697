package app.calendar.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import touch.PopupBuilderHost
import app.image.glide.BitmapCache
import app.ui.DimensionUtils
import app.ui.binding3.DetailedPagePreviewBinding
import com.evrolor.print.beans.Page
import com.evrolor.print.beans.PageImpl
import com.evrolor.print.beans.PolaroidPage
import com.evrolor.print.customs.PrintPageView.PageListener
import kotlin.math.max
import print.model.Polaroid

/**
 * Shows the polaroid pages in the UI as a recycler view.
 */
class PolaroidAdapter(
    val activity: Activity,
    val bitmapLruCache: BitmapCache,
    val pageListener : PageListener,
    private val itemListener: PolaroidAdapter.ItemClickListener,
    polaroidPages: ArrayList<PolaroidPage> = ArrayList()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  companion object {
    const val DEFAULT_SPACING = 8
  }

  /**
   * List of all of the data on the item views within the recycler.
   */
  private val polaroids = polaroidPages
  /**
   * Stays 0 until updateScale runs.
   */
  var scale = 0.0f
    private set

  /**
   * Obtain the number of pages being displayed within this recycler view.
   */
  override fun getItemCount(): Int {
    return polaroids.size
  }

  /**
   * Type 1 marks an empty polaroid and 0 a filled one; both use the same layout, and bindPolaroid
   * reads the type back as the filled flag.
   */
  override fun getItemViewType(position: Int): Int {
    if (isEmptyAt(position)) {
      return 1
    }

    return 0
  }

  fun getPolaroid(position: Int): Polaroid {
    return polaroids[position].polaroid
  }

  fun isEmptyAt(position: Int): Boolean {
    return polaroids[position].polaroid.isEmpty()
  }

  fun bindPolaroid(holder: PolaroidViewHolder, position: Int) {
    val polaroid = polaroids[position]
    val window = activity.window
    holder.bind(polaroid, window, pageListener, holder.itemViewType == 0)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    bindPolaroid(holder as PolaroidViewHolder, position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PolaroidViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    val binding = DetailedPagePreviewBinding.inflate(layoutInflater, parent, false)
    return PolaroidViewHolder(binding, bitmapLruCache)
  }

  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    recycle(holder as PolaroidViewHolder)
  }

  fun recycle(holder: PolaroidViewHolder) {
    holder.clear()
    super.onViewRecycled(holder)
  }

  /**
   * Computes the scale that fits the reference page into the given width and height.
   */
  fun updateScale(referencePage: Page, width: Int, height: Int) {
    // Padding is applied to both sides: 5 * 8 + 20 = 60dp horizontally and 2 * 8 = 16dp vertically
    // per side.
    val horizontalPadding = DimensionUtils.dp(activity, DEFAULT_SPACING * 5 + 20)
    val verticalPadding = DimensionUtils.dp(activity, DEFAULT_SPACING * 2)

    val horizontalScale = referencePage.width / (width - horizontalPadding * 2)
    val verticalScale = referencePage.height / (height - verticalPadding * 2)

    // Page units per pixel; the larger ratio lets the page fit both ways. Page 2000x3000 in
    // 1000x1000 gives 2.0 and 3.0, so 3.0.
    scale = max(horizontalScale, verticalScale)
  }

  interface ItemClickListener {

    fun onItemClick()
  }

  /**
   * Our adapter holder for individual rows within the recycler.
   */
  inner class PolaroidViewHolder(val binding: DetailedPagePreviewBinding, val bitmapLruCache: BitmapCache) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Size of the page being displayed. This is the holder's root width and height.
     */
    private var size: Pair<Int, Int>? = null
    /**
     * Holds the scaling for a page bound before the root size is known.
     */
    private var sizeCallback: ((Pair<Int, Int>) -> Unit)? = null

    init {
      // Deferred so the first check runs after the view has had a chance to be laid out.
      binding.root.post(Runnable {
        checkLayout()
      })
    }

    private fun checkLayout() {
      // A zero width is treated as not yet laid out.
      val isViewLaidOut = binding.root.isLaidOut && binding.root.width != 0

      if (isViewLaidOut) {
        val s = Pair(binding.root.width, binding.root.height)
        size = s
        sizeCallback?.invoke(s)
      } else {
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(PolaroidSizeListener())
      }
    }

    private fun applyScale(size: Pair<Int, Int>, page: PageImpl) {
      // Same rule as updateScale: a 1000x1500 page in a 500x500 root gives 2.0 and 3.0, so 3.0.
      val horizontalScale = page.width / size.first.toFloat()
      val verticalScale = page.height / size.second.toFloat()

      val localScale = max(horizontalScale, verticalScale)

      binding.pageView.detailedPreview = true
      binding.pageView.displayPage(localScale, page)
    }

    fun clear() {
      // Dropping the pending callback keeps a late layout from applying a recycled holder's old
      // page.
      sizeCallback = null
      binding.pageView.recycle()
    }

    fun bind(polaroidPage: PolaroidPage, window: Window, pageListener : PageListener, polaroidFilled: Boolean) {
      binding.pageView.addMoreEmptyPolaroid = !polaroidFilled
      val page = polaroidPage.page

      // Local copy so the mutable field can be smart-cast to non-null.
      val size = size
      if (size != null) {
        applyScale(size, page)
      } else {
        // Replaces any earlier pending callback, so only the latest bound page is applied once the
        // size arrives.
        sizeCallback = { size -> applyScale(size, page) }
      }

      binding.pageView.onPolaroidClickListener = pageListener
      PopupBuilderHost.PageTouchBuilder(window)
          .view(binding.pageView)
          .onTouch { view, event ->
            if (polaroidFilled) {
              binding.pageView.handleTouch(event!!)
            } else {
              itemListener.onItemClick()
            }
          }.build()
    }

    inner class PolaroidSizeListener : ViewTreeObserver.OnGlobalLayoutListener {

      override fun onGlobalLayout() {
        // Removed first so the size is captured only once per listener.
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val s = Pair(binding.root.width, binding.root.height)
        size = s
        sizeCallback?.invoke(s)
      }
    }
  }

  /**
   * Hold out original list of data in our diff checker.
   */
  class PolaroidDiffCallback(val oldList: List<PolaroidPage>, val newList: List<PolaroidPage>) : DiffUtil.Callback() {

    /**
     * Check whether both positions hold the same polaroid image.
     *
     * @return Boolean status.
     */
    override fun areItemsTheSame(oldItemPosition : Int, newItemPosition : Int) : Boolean {
      // Items are identified by image guid, so a reordered polaroid is dispatched as a move.
      return oldList[oldItemPosition].polaroid.image.guid == newList[newItemPosition].polaroid.image.guid
    }

    /**
     * Obtain the size of the previous list.
     *
     * @return The size in integer.
     */
    override fun getOldListSize(): Int {
      return oldList.size
    }

    /**
     * Obtain the size of the new modified list.
     *
     * @return The size in an integer.
     */
    override fun getNewListSize() : Int {
      return newList.size
    }

    /**
     * Check if the contents of a single item have changed.
     *
     * @return Boolean status.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
      return oldList[oldItemPosition] == newList[newItemPosition]
    }
  }

  /**
   * Updates the polaroids being modified and appends an empty polaroid on the last page.
   *
   * @param polaroids The given list of new data
   */
  fun setPolaroids(polaroids: List<PolaroidPage>) {
    // Copy first, because this.polaroids is cleared and then passed to the diff as the new list.
    val oldList = ArrayList(this.polaroids)
    this.polaroids.clear()
    this.polaroids.addAll(polaroids)
    // The list always ends with one empty polaroid that reuses the page of the last given item, so
    // the count is the input size plus one.
    this.polaroids.add(PolaroidPage(polaroids.last().page, Polaroid(), ArrayList()))

    val diff: DiffUtil.DiffResult = DiffUtil.calculateDiff(PolaroidDiffCallback(oldList, this.polaroids))
    diff.dispatchUpdatesTo(this)
  }
}
