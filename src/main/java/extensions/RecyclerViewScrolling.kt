package extensions

import androidx.recyclerview.widget.RecyclerView

/**
 * True while the list moves: dragged by a finger or settling after a fling.
 */
val RecyclerView.isScrolling: Boolean
    get() = scrollState != RecyclerView.SCROLL_STATE_IDLE
