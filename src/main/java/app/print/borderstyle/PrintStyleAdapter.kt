/*
 * Shows each print page as a selectable border-style preview inside a dialog and reports the
 * tapped print through onStyleSelected. submitPrints pairs each page with a flag saying whether
 * its print uses the current border style, and the diff callback matches rows by that style. Each
 * view holder measures its root once after layout. bind then either scales the page right away
 * from the stored height, or leaves a callback that scales it when the measurement arrives.
 * Recycling drops that pending callback and resets the page view.
 */
package app.print.borderstyle

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.image.glide.BitmapCache
import app.res.ColorResources
import app.ui.binding3.PrintsBorderStyleBinding
import touch.PopupBuilderHost
import com.evrolor.print.beans.PageImpl
import com.evrolor.print.beans.PrintPage
import print.model.Print
import ui.extensions.setVisible
import kotlin.Pair

class PrintStyleAdapter(
  private val dialog: Dialog,
  private val bitmapLruCache: BitmapCache,
  private val onStyleSelected: (Print) -> Unit,
) :
  ListAdapter<Pair<PrintPage, Boolean>, PrintStyleAdapter.PrintStyleViewHolder>(
    PrintStyleDiffCallback()
  ) {

  fun submitPrints(printPages: List<PrintPage>, borderStyle: String?) {
    // Example: with borderStyle "thin", a page whose print style is "thin" becomes (page, true)
    // and every other page becomes (page, false); a null borderStyle marks only pages whose style
    // is also null.
    val prints = printPages.map { it to (it.print.borderStyle == borderStyle) }
    submitList(prints)
  }

  private fun bindPrint(holder: PrintStyleViewHolder, position: Int) {
    val (page, isSelected) = getItem(position)
    // The window is forced non-null because the touch builder in bind attaches to it; binding
    // throws if the dialog has no window.
    val window = dialog.window!!
    holder.bind(page, isSelected, window, onStyleSelected)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrintStyleViewHolder {
    val binding =
      PrintsBorderStyleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    val holder = PrintStyleViewHolder(binding, bitmapLruCache)
    // The listener is set once per holder and reads the position at click time, so it stays
    // correct after items move.
    binding.pageView.setOnClickListener { onItemClicked(holder) }
    return holder
  }

  private fun onItemClicked(holder: PrintStyleViewHolder) {
    val position = holder.adapterPosition
    // NO_POSITION occurs while the item is being removed or before the list is laid out, so the
    // tap is ignored.
    if (position == RecyclerView.NO_POSITION) return
    onStyleSelected(getItem(position).first.print)
  }

  override fun onBindViewHolder(holder: PrintStyleViewHolder, position: Int) {
    bindPrint(holder, position)
  }

  override fun onViewRecycled(holder: PrintStyleViewHolder) {
    recycleHolder(holder)
  }

  private fun recycleHolder(holder: PrintStyleViewHolder) {
    // Dropping the callback first keeps a late measurement from drawing the previous row's page
    // into the reused holder.
    holder.clearRecycled()
    super.onViewRecycled(holder)
  }

  class PrintStyleViewHolder(
    val binding: PrintsBorderStyleBinding,
    private val bitmapLruCache: BitmapCache,
  ) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Root width and height in pixels; null until measureSize has found a size.
     */
    private var size: Pair<Int, Int>? = null
    /**
     * Pending scale request stored by bind while size is still null; it is invoked when the
     * measurement is made.
     */
    private var sizeCallback: ((Pair<Int, Int>) -> Unit)? = null

    init {
      // Posting defers the check until the view is attached and the message queue runs.
      binding.root.post { measureSize() }
    }

    // Waits for the first layout pass when the root has not been measured yet.
    private fun measureSize() {
      if (binding.root.isLaidOut && binding.root.height != 0) {
        val size = binding.root.width to binding.root.height
        setSize(size)
        sizeCallback?.invoke(size)
      } else {
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(
          object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
              // The listener removes itself first, so it handles only one layout pass.
              binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
              val size = binding.root.width to binding.root.height
              setSize(size)
              sizeCallback?.invoke(size)
            }
          }
        )
      }
    }

    private fun setSize(size: Pair<Int, Int>) {
      this.size = size
    }

    private fun scaleBitmap(viewHeight: Int, page: PageImpl) {
      // Example: a page height of 3000 and a view height of 600 give a scale of 5.
      val scale = page.height / viewHeight
      binding.pageView.displayPage(scale, page)
    }

    fun clearRecycled() {
      sizeCallback = null
      binding.pageView.reset()
    }

    fun bind(
      printPage: PrintPage,
      isSelected: Boolean,
      window: Window,
      onStyleSelected: (Print) -> Unit,
    ) {
      val constraintSet = ConstraintSet()
      constraintSet.clone(binding.root)
      // Keeps the card at the print's aspect ratio; for example, width 1200 and height 1800
      // produce the ratio "1200:1800".
      constraintSet.setDimensionRatio(binding.card.id, "${printPage.width}:${printPage.height}")
      constraintSet.applyTo(binding.root)

      val page = printPage.page
      size?.let { scaleBitmap(it.second, page) }
        ?: run { sizeCallback = { size -> scaleBitmap(size.second, page) } }

      val selectionColor = ContextCompat.getColor(binding.root.context, ColorResources.light_purple)
      // An alpha of 127 out of 255 gives selected rows a roughly half-transparent tint, and 0
      // leaves unselected rows untinted.
      val background = ColorDrawable(ColorUtils.setAlphaComponent(selectionColor, if (isSelected) 127 else 0))
      binding.pageView.foreground = background

      binding.selectedImage.setVisible(isSelected)

      // A touch handler tied to the dialog window is built on every bind and also reports this
      // row's print, alongside the click listener from onCreateViewHolder.
      PopupBuilderHost.PageTouchBuilder(window)
        .view(binding.pageView)
        .onTouch { _, _ -> onPrintTouched(onStyleSelected, printPage) }
        .build()
    }

    private fun onPrintTouched(onStyleSelected: (Print) -> Unit, printPage: PrintPage) {
      onStyleSelected(printPage.print)
    }
  }

  class PrintStyleDiffCallback : DiffUtil.ItemCallback<Pair<PrintPage, Boolean>>() {

    override fun areItemsTheSame(
      oldItem: Pair<PrintPage, Boolean>,
      newItem: Pair<PrintPage, Boolean>,
    ): Boolean {
      // Identity is the border style, so two pages with the same style count as the same item.
      return oldItem.first.print.borderStyle == newItem.first.print.borderStyle
    }

    override fun areContentsTheSame(
      oldItem: Pair<PrintPage, Boolean>,
      newItem: Pair<PrintPage, Boolean>,
    ): Boolean {
      // Pair equality compares both the page and the selection flag, so a change in selection
      // alone rebinds the row.
      return oldItem == newItem
    }
  }
}
