package dragselect

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import remoteimage.ElementActionListener

/**
 * Drag selection over a grid: started on a long press, it follows the finger and reports every
 * position whose membership in the range from the start to the finger changes, until the finger
 * lifts. A press lifted where it began opens that item (the listener's onItemTapped).
 */
class DragSelectTouchListener(private val listener: ElementActionListener) : RecyclerView.OnItemTouchListener {

    private var active = false
    private var start = RecyclerView.NO_POSITION
    private var end = RecyclerView.NO_POSITION

    fun startDragSelection(position: Int) {
        active = true
        start = position
        end = position
        listener.onRangeStart(position)
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (!active) return false
        if (e.actionMasked == MotionEvent.ACTION_UP || e.actionMasked == MotionEvent.ACTION_CANCEL) {
            finish(e)
            return false
        }
        return true
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        if (!active) return
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val child = rv.findChildViewUnder(e.x, e.y) ?: return
                val position = rv.getChildAdapterPosition(child)
                if (position != RecyclerView.NO_POSITION && position != end) moveTo(position)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> finish(e)
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    /** A press lifted on the item where it began, with no range dragged, is a tap on that item. */
    private fun finish(e: MotionEvent) {
        active = false
        if (e.actionMasked == MotionEvent.ACTION_UP && end == start) listener.onItemTapped(start)
    }

    private fun moveTo(position: Int) {
        val old = minOf(start, end)..maxOf(start, end)
        val new = minOf(start, position)..maxOf(start, position)
        for (i in minOf(old.first, new.first)..maxOf(old.last, new.last)) {
            if ((i in old) != (i in new)) listener.onRangeSelected(i, i, i in new)
        }
        end = position
    }
}
