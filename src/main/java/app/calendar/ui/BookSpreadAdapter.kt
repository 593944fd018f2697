/*
 * Builds a RecyclerView adapter for a book shown as spreads. submitPages turns the page list into
 * one spine-and-cover spread followed by two-page content spreads, recomputes the shared scale
 * ratio and hands the list to the base class's diffing ListAdapter. updateRatio derives that ratio
 * from a content spread's left page and the recycler width. Both view holders read the ratio when
 * binding, and the cover holder also places the spine with a guideline.
 */
package app.calendar.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.DimensionUtils
import app.ui.binding3.BookPageItemBinding
import app.ui.binding3.BookSpineCoverItemBinding
import com.evrolor.print.beans.Page
import touch.PopupBuilderHost
import ui.extensions.setVisible

class BookSpreadAdapter(private val activity: Activity) : PageSpreadAdapter() {

  override fun updateRatio() {
    val recyclerView = recyclerView ?: return
    // Reads the item at index 2, which after submitPages is the second content spread; with fewer
    // items the ratio is left as it was.
    val pageSpread = items.getOrNull(2) as? SpreadItem.ContentPage ?: return

    val leftPage = pageSpread.leftPage
    val screenWidth = recyclerView.width - recyclerView.paddingLeft - recyclerView
        .paddingRight
    // The ratio is source page width over the width half the recycler leaves after two margins.
    // For example, 1000 px of width and 16 px margins leave 500 - 32 = 468, so a 936-wide page
    // gives ratio 2.
    val newRatio = (screenWidth / 2f - DimensionUtils.dpToPx(activity, PAGE_MARGIN_DP) * 2f)
        .let { leftPage.width / it }
    // A zero available width gives infinity, or NaN for a zero-width page, and either one keeps
    // the previous ratio.
    if (newRatio.isInfinite() || newRatio.isNaN() || ratio == newRatio)
      return
    // Only the field changes; this method does not rebind holders that are already on screen.
    ratio = newRatio
  }

  override fun getItemViewType(position: Int): Int = (getItem(position) as SpreadItem).viewType

  /**
   * Needs at least two pages, or pages[0] or pages[1] throws. Later pages are paired, so 7 pages
   * give the cover spread, (2,3), (4,5) and (6,null).
   */
  override fun submitPages(pages: List<Page>) {
    items = buildList {
      add(SpreadItem.SpineCover(pages[0], pages[1]))
      (2 until pages.size step 2).forEach { k ->
        add(SpreadItem.ContentPage(pages[k], pages.getOrNull(k + 1)))
      }
    }
    // Runs before submitList so that holders bound from the new list read the updated ratio.
    updateRatio()
    submitList(items)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    return when (viewType) {
      ViewType.COVER_SPREAD ->
        BookSpineCoverItemBinding.inflate(inflater, parent, false)
            .apply {
              // Disables page warnings.
              coverPage.warningEnabled = false
              spinePage.warningEnabled = false
              // Attaches a touch builder to each page.
              PopupBuilderHost.BalloonTouchBuilder(activity.window).attachTo(spinePage).build()
              PopupBuilderHost.BalloonTouchBuilder(activity.window).attachTo(coverPage).build()
            }.let { SpreadViewHolder(it) }
      ViewType.CONTENT_SPREAD ->
        BookPageItemBinding.inflate(inflater, parent, false).apply {
          // Disables page warnings.
          leftPage.warningEnabled = false
          rightPage.warningEnabled = false
          // Attaches a touch builder to each page.
          PopupBuilderHost.BalloonTouchBuilder(activity.window).attachTo(leftPage).build()
          PopupBuilderHost.BalloonTouchBuilder(activity.window).attachTo(rightPage).build()
        }.let { ContentViewHolder(it) }
      else -> error("unexpected page: $viewType encountered")
    }
  }

  sealed class SpreadItem : PageItem() {

    data class ContentPage(val leftPage: Page, val rightPage: Page?) : SpreadItem() {
      /**
       * Content spreads match when both have a right page or both lack one, whatever the pages
       * are. A page change is then a content change, while gaining or losing a right page counts
       * as a different item.
       */
      override fun isItemSame(other: PageItem): Boolean =
          other is ContentPage && (
              (rightPage == null && other.rightPage == null)
                  || (rightPage != null && other.rightPage != null))

      override fun isContentSame(other: PageItem): Boolean = other is ContentPage &&
          leftPage == other.leftPage && rightPage == other.rightPage
    }

    data class SpineCover(val spine: Page, val cover: Page) : SpreadItem() {
      /**
       * Any two spine-cover spreads count as the same item, since the list holds only one.
       */
      override fun isItemSame(other: PageItem): Boolean = other is SpineCover

      override fun isContentSame(other: PageItem): Boolean = other is SpineCover
          && spine == other.spine && cover == other.cover
    }

    val viewType
      get(): Int = when(this) {
        is SpineCover -> ViewType.COVER_SPREAD
        is ContentPage -> ViewType.CONTENT_SPREAD
      }
  }

  private inner class ContentViewHolder(
      private val binding: BookPageItemBinding
  ) : PageViewHolder(binding.root) {

    override fun bind(item: PageItem) {
      bindContent(item as SpreadItem)
    }

    private fun bindContent(item: SpreadItem) {
      require(item is SpreadItem.ContentPage) {
        "expected page of type ${SpreadItem.ContentPage::class.java}, but was" +
            " ${item.javaClass}"
      }
      // Without a right page, the shadow and right card are hidden and the right page view is not
      // redrawn.
      val hasRightPage = item.rightPage != null
      binding.leftShadow.setVisible(hasRightPage)
      binding.rightCard.setVisible(hasRightPage)
      binding.leftPage.displayPage(ratio, item.leftPage)
      item.rightPage?.also { rightPage ->
        binding.rightPage.displayPage(ratio, rightPage)
      }
    }
  }

  private inner class SpreadViewHolder(
      private val binding: BookSpineCoverItemBinding
  ) : PageViewHolder(binding.root) {

    override fun bind(item: PageItem) {
      bindSpread(item as SpreadItem)
    }

    private fun bindSpread(item: SpreadItem) {
      require(item is SpreadItem.SpineCover) {
        "expected page of type ${SpreadItem.SpineCover::class.java}, but was " +
            item.javaClass
      }

      val r = ratio
      // Uses the display width, not the recycler width that updateRatio uses.
      val screenWidth = activity.resources.displayMetrics.widthPixels

      binding.spinePage.displayPage(r, item.spine)
      binding.coverPage.displayPage(r, item.cover)

      // Pins the cover card to the parent's start, and the spine card's end is tied to the cover
      // card's start.
      val coverCardParam = (binding.coverCard.layoutParams as ConstraintLayout.LayoutParams).apply {
        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
      }
      binding.coverCard.layoutParams = coverCardParam

      val spineCardParam = (binding.spineCard.layoutParams as ConstraintLayout.LayoutParams).apply {
        // Constrains the spine card to the cover card.
        endToStart = binding.coverCard.id
      }
      binding.spineCard.layoutParams = spineCardParam

      // Horizontal position of the spine centre as a fraction of the screen width.
      val guide = binding.middleGuideline
      // With screen 1000, r 2, cover 1200 and spine 200, the result is (1000 - 600 + 100) / 2000 =
      // 0.25.
      val spineCenter = (screenWidth - item.cover.width / r + item.spine.width / r) /
          (screenWidth * 2f)

      guide.layoutParams.let { guideParams ->
        (guideParams as ConstraintLayout.LayoutParams).guidePercent = spineCenter
      }
      // Reassigning the same params object makes the view take the new guidePercent on its next
      // layout.
      guide.layoutParams = guide.layoutParams
    }
  }

  companion object {
    /**
     * Values only need to be distinct and to match SpreadItem.viewType.
     */
    private object ViewType {
      const val COVER_SPREAD = 1
      const val CONTENT_SPREAD = 3
    }

    /**
     * Margin on each side of a page, converted to pixels in updateRatio.
     */
    private const val PAGE_MARGIN_DP = 8
  }
}
