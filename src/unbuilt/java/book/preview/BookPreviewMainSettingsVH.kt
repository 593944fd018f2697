/*
 * Adapts the settings row to a RecyclerView. The holder wraps a compose view, and bind replaces
 * its content with themeItem for the given item, passing on the callbacks stored at construction.
 */
package book.preview

import androidx.recyclerview.widget.RecyclerView
import ui.customviews.RecyclerSafeComposeView

class BookPreviewMainSettingsVH(
    private val composeView: RecyclerSafeComposeView,
    private val openTheme: () -> Unit,
    private val onAddInscription: () -> Unit
) : RecyclerView.ViewHolder(composeView) {
    companion object {
        val layoutRes = RecyclerSafeComposeView.Spacing
    }

    fun bind(item: BookPreviewMainSettings) {
        composeView.setContent {
            themeItem(item, onAddInscription, openTheme)
        }
    }


}
