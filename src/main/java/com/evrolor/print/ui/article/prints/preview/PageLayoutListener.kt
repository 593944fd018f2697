/*
 * On its first layout pass it unregisters itself and then draws the given page and quantity into
 * the holder, so it runs only once.
 */
package com.evrolor.print.ui.article.prints.preview

import android.view.ViewTreeObserver
import com.evrolor.print.beans.PageImpl

internal class PageLayoutListener(
    private val holder: PrintsPreviewAdapter.PageViewHolder,
    private val page: PageImpl,
    private val quantity: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        holder.binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
        holder.bindPage(page, quantity)
    }
}
