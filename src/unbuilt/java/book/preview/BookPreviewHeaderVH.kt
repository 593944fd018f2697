/*
 * A RecyclerView holder that shows the book preview header by setting Compose content, wrapped in
 * AppTheme, on each bind.
 */
package book.preview

import androidx.recyclerview.widget.RecyclerView
import app.theme2.AppTheme
import com.evrolor.print.adapters.PrintAdapter.PrintItem
import ui.customviews.RecyclerSafeComposeView

class BookPreviewHeaderVH(private val composeView: RecyclerSafeComposeView) : RecyclerView.ViewHolder(composeView) {
	fun bind(item : PrintItem.PreviewHeader, onClick: (PrintItem.PreviewHeaderButtonVH, Int) -> Unit, onTitleClick: () -> Unit) {
		// Each bind replaces the content, so a recycled holder shows the newest item and click
		// handlers.
		composeView.setContent {
			AppTheme {
				BookPreviewHeader(item, onClick, onTitleClick)
			}
		}
	}
	companion object{
		val composeLayoutId = RecyclerSafeComposeView.layoutId
	}
}
