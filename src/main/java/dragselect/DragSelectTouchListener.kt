package dragselect

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import remoteimage.ElementActionListener

/**
 * Drag selection over a grid: started on a long press, it follows the finger and reports every
 * position whose membership in the range from the start to the finger changes, until the finger
 * lifts.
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
            active = false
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
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> active = false
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    private fun moveTo(position: Int) {
        val old = minOf(start, end)..maxOf(start, end)
        val new = minOf(start, position)..maxOf(start, position)
        for (i in minOf(old.first, new.first)..maxOf(old.last, new.last)) {
            if ((i in old) != (i in new)) listener.onRangeSelected(i, i, i in new)
        }
        end = position
    }
}
