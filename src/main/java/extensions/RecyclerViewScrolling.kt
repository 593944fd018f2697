package extensions

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.recyclerview.widget.RecyclerView
import java.util.WeakHashMap

private val scrollingStates = WeakHashMap<RecyclerView, MutableState<Boolean>>()

/**
 * True while the list moves: dragged by a finger or settling after a fling. The value is a
 * snapshot state (kept per list from the first read), so a composition or a derived state that
 * reads it follows the list's scroll state.
 */
val RecyclerView.isScrolling: Boolean
    get() = scrollingStates.getOrPut(this) {
        mutableStateOf(scrollState != RecyclerView.SCROLL_STATE_IDLE).also { state ->
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    state.value = newState != RecyclerView.SCROLL_STATE_IDLE
                }
            })
        }
    }.value
