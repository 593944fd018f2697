/*
 * Adds horizontal gaps around RecyclerView items. The first item gets the stored spacing on its
 * left, and the last item gets it on its right. Every other edge gets an eighth of the stored
 * spacing.
 */
package app.print.customs

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalSpacingDecoration : RecyclerView.ItemDecoration() {
    var spacing: Int = 0
        set(value) {
            // Keeps half the assigned value: setting 16 stores 8, which gives 8 on outer edges and
            // 1 on inner ones.
            field = value / 2
        }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val viewPosition = parent.getChildAdapterPosition(view)
        if (viewPosition == RecyclerView.NO_POSITION) {
            return
        }

        val adapter = parent.adapter
        val position = viewPosition

        if (adapter != null) {
            when (position) {
                0 -> outRect.set(spacing, 0, spacing / 8, 0)
                // A single item matches the 0 case first, so it gets no wide right gap.
                adapter.itemCount - 1 -> outRect.set(spacing / 8, 0, spacing, 0)
                else -> outRect.set(spacing / 8, 0, spacing / 8, 0)
            }
        } else {
            outRect.set(spacing / 8, 0, spacing / 8, 0)
        }
    }
}
