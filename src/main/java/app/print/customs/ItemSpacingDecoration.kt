/*
 * Sets horizontal item offsets from the adapter's view type and item id. Types -2 and 2 get no
 * offsets. The items whose ids equal leadingItemId and trailingItemId get edgeSpacing on their
 * outer side. Other items alternate by id parity between an inner margin on one side and a
 * negative edgeSpacing on the other.
 */
package app.print.customs

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(val edgeSpacing: Int) : RecyclerView.ItemDecoration() {
    var innerSpacing: Int = 0
        set(value) {
            // Stores half the value, and getItemOffsets uses that half as the inner margin.
            field = value / 2
        }
    var spacing: Int = 0
        set(value) {
            field = value
            halfSpacing = value / 2
        }
    private var halfSpacing: Int = 0

    var leadingItemId = 0
    var trailingItemId = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val viewPosition = parent.getChildAdapterPosition(view)
        if (viewPosition == RecyclerView.NO_POSITION) {
            return
        }

        val margin = innerSpacing
        val adapter = parent.adapter
        if (adapter != null) {
            val layoutType = adapter.getItemViewType(viewPosition)
            // View types -2 and 2 get no offsets
            if (layoutType == -2) {
                outRect.set(0, 0, 0, 0)
            } else if (layoutType == 2) {
                outRect.set(0, 0, 0, 0)
            } else {
                // Item ids, not adapter positions, choose the case. With both ids left at 0, id 0
                // counts as leading, and leading wins if the two ids are equal. For an odd id with
                // innerSpacing 10 and edgeSpacing 4, the offsets are left 5, right -4.
                val position = adapter.getItemId(viewPosition).toInt()
                if (position == leadingItemId) {
                    outRect.set(edgeSpacing, 0, 0, 0)
                } else if (position == trailingItemId) {
                    outRect.set(0, 0, edgeSpacing, 0)
                } else if (position % 2 != 0) {
                    outRect.set(margin, 0, 0 - edgeSpacing, 0)
                } else {
                    outRect.set(0 - edgeSpacing, 0, margin, 0)
                }
            }
        } else {
            outRect.set(margin, 0, margin, 0)
        }
    }
}
