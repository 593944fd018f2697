/*
 * Shows calendar pages in a RecyclerView with one row per CalendarPage: a cover row when the top
 * page is a cover, otherwise a spread row holding a top and a bottom page view. isPortrait and
 * scale are read only when a row is bound, so callers set them before setPages or before rows
 * rebind. Touches on a cover are reported to PageActionListener as picture or blank taps, while
 * touches on a spread are passed to the page views themselves.
 */
package app.calendar.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import touch.PopupBuilderHost
import app.print.customs.findFrameAtEvent
import app.ui.DimensionUtils
import app.ui.binding3.CalendarDetailsCoverItemBinding
import app.ui.binding3.CalendarDetailsItemBinding
import com.evrolor.print.beans.Page
import com.evrolor.print.customs.PageFrameSelector
import print.model.CalendarPage
import app.print.utils.OrderBookNavigator

class PageAdapter(private val context: Activity, private val listener: PageFrameSelector.FrameSelectionListener, private val detailedListener: PageActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  companion object {
    const val DEFAULT_SPACING = 8
  }
  var isPortrait = false
  /**
   * Starts at 1.0 and changes only through updateScale, which keeps the previous value when the
   * computed one is not finite.
   */
  var scale = 1.0f
    private set
  val pages = ArrayList<CalendarPage>()

  override fun getItemCount(): Int {
    return pages.size
  }

  /**
   * Type 1 marks a cover row and type 2 a spread; onCreateViewHolder tests for 1 and treats any
   * other value as a spread.
   */
  override fun getItemViewType(position: Int): Int {
    val page = pages[position]
    if (page.top.isCover()) {
      return 1
    }

    return 2
  }

  fun updateScale(referencePage: Page, width: Int) {
    // Subtracts DEFAULT_SPACING * 5, which is 40dp, from the available width before the scale is
    // computed.
    val maxWidth = width - DimensionUtils.dp(context, DEFAULT_SPACING * 5)
    val newScale = OrderBookNavigator.scaleForSize(referencePage.width, maxWidth.toFloat(), 1.1)

    // Ignore not a number or infinity scales.
    if (!(newScale.isInfinite() || newScale.isNaN())) {
      scale = newScale
    }
  }

  fun setPages(pages: List<CalendarPage>) {
    // The old contents are copied first because pages is cleared and refilled in place, so the
    // diff needs its own snapshot.
    val oldList = ArrayList(this.pages)
    this.pages.clear()
    this.pages.addAll(pages)

    // Rows are matched by position in PageDiffCallback, so growing from 3 to 4 pages compares rows
    // 0 to 2 by equality and inserts row 3.
    val diffResult = DiffUtil.calculateDiff(PageDiffCallback(oldList, this.pages))
    diffResult.dispatchUpdatesTo(this)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is CoverViewHolder) {
      holder.bindCover(pages[position].top)
    } else if (holder is SpreadViewHolder) {
      holder.bindSpread(pages[position].top, pages[position].bottom)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val holder: RecyclerView.ViewHolder

    if (viewType == 1) {
      holder = CoverViewHolder(CalendarDetailsCoverItemBinding.inflate(inflater, parent, false))
    } else {
      holder = SpreadViewHolder(CalendarDetailsItemBinding.inflate(inflater, parent, false))
    }

    return holder
  }

  /**
   * Resetting the page views keeps a reused holder from showing the previous page's content.
   */
  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    if (holder is CoverViewHolder) {
      holder.binding.cpvCalendarCover.reset()
    } else if (holder is SpreadViewHolder) {
      holder.binding.cpvCalendarTop.reset()
      holder.binding.cpvCalendarBottom.reset()
    }
    super.onViewRecycled(holder)
  }

  inner class CoverViewHolder(val binding: CalendarDetailsCoverItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindCover(cover: Page) {
      binding.cpvCalendarCover.portrait = isPortrait
      binding.cpvCalendarCover.displayPage(scale, cover)
      binding.cbvBinderCover.bindPage(scale, cover, isPortrait)

      // A new touch handler is built on every bind, and its closure captures the page being bound.
      PopupBuilderHost.PageTouchBuilder(context.window)
          .view(binding.cpvCalendarCover)
          .onTouch { view, event -> onCoverTouch(cover, view, event!!) }
          .build()
    }

    private fun onCoverTouch(page: Page, view: View, event: MotionEvent) {
      // A touch on a picture frame reports a picture tap; a touch with no frame or a non-picture
      // frame reports a blank tap.
      val frame = page.findFrameAtEvent(event, scale)
      if (frame != null && frame.isPicture) {
        detailedListener.onPictureTapped()
      } else {
        detailedListener.onBlankTapped()
      }
    }
  }

  inner class SpreadViewHolder(val binding: CalendarDetailsItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindSpread(topPage: Page, bottomPage: Page) {
      binding.cpvCalendarTop.portrait = isPortrait
      binding.cpvCalendarBottom.portrait = isPortrait

      binding.cpvCalendarTop.displayPage(scale, topPage)
      binding.cpvCalendarBottom.displayPage(scale, bottomPage)

      // Portrait uses the top binder strip and landscape uses the middle one; the visibility lines
      // below hide whichever strip is unused.
      if (isPortrait) {
        binding.cbvBinderTop.bindPage(scale, topPage, isPortrait)
      } else {
        binding.cbvBinderMiddle.bindPage(scale, topPage, isPortrait)
      }

      binding.cbvBinderTop.visibility = if (isPortrait)  View.VISIBLE else View.GONE
      binding.cbvBinderMiddle.visibility = if (isPortrait)  View.GONE else View.VISIBLE
      // Only the top page view receives the frame selection listener.
      binding.cpvCalendarTop.setItemSelectionListener(listener)

      PopupBuilderHost.PageTouchBuilder(context.window)
          .view(binding.cpvCalendarTop)
          .onTouch { view, event -> onTopTouch(view, event!!) }
          .build()

      PopupBuilderHost.PageTouchBuilder(context.window)
          .view(binding.cpvCalendarBottom)
          .onTouch { view, event -> onBottomTouch(view, event!!) }
          .build()
    }

    private fun onTopTouch(view: View, event: MotionEvent) {
      // The touch is passed straight to the top page view's own onTouchEvent.
      binding.cpvCalendarTop.onTouchEvent(event)
    }

    private fun onBottomTouch(view: View, event: MotionEvent) {
      binding.cpvCalendarBottom.onTouchEvent(event)
    }
  }

  interface PageActionListener {
    fun onPictureTapped()
    fun onBlankTapped()
  }

  class PageDiffCallback(val oldList: ArrayList<CalendarPage>, val newList: ArrayList<CalendarPage>) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
      // Any two rows at the same position count as the same item, so content changes are detected
      // only through areContentsTheSame.
      return oldItemPosition == newItemPosition
    }

    override fun getOldListSize(): Int {
      return oldList.size
    }

    override fun getNewListSize(): Int {
      return newList.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
      return oldList[oldItemPosition] == newList[newItemPosition]
    }
  }
}
