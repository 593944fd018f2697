/*
 * Keeps references to one book page item's views, taken once from its binding, so adapter code
 * reaches the shadows, page view, main layout and click area without repeated lookups.
 */
package app.bookdetail.adapter

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.BookSinglePageItemBinding2
import com.evrolor.print.customs.BookDetailPageView

class BookPageViewHolder(binding : BookSinglePageItemBinding2) : RecyclerView.ViewHolder(binding.root) {
    val shadowLeft : View = binding.vBookPageShadowLeft
    val shadowRight : View = binding.vBookPageShadowRight
    val bookPageView: BookDetailPageView = binding.bpvBookPage
    val mainLayout : LinearLayout = binding.llMain
    val clickView: View = binding.viewClick
}
