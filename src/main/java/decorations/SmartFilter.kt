package decorations

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.DimensionUtils

/**
 * Even spacing between the items of a list: each item gets half the spacing (given in dp) on
 * every side, so two neighbours end up one full spacing apart.
 */
class SmartFilter(context: Context, spacingDp: Int) : RecyclerView.ItemDecoration() {

    private val halfSpacing = DimensionUtils.dp(context, spacingDp) / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing)
    }
}
