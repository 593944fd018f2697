/*
 * Calls onLoadMore when fewer than visibleThreshold items remain after the visible ones, at most
 * once for each growth of the item count. loading starts true and is cleared the first time the
 * count exceeds previousTotal. reset() restarts this for a new data set, and setEnabled(false)
 * skips all checks.
 */
package app.image.callbacks

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessScrollListener(
        private val mLinearLayoutManager: LinearLayoutManager,
        private val visibleThreshold: Int
) : RecyclerView.OnScrollListener() {

    private var previousTotal: Int = 0
    private var loading: Boolean = true
    private var enabled = true

    fun reset() {
        previousTotal = 0
        loading = true
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    abstract fun onLoadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        if (!enabled) {
            return
        }

        val visibleItemCount = recyclerView.childCount
        val totalItemCount = mLinearLayoutManager.itemCount
        val firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition()

        if (loading && totalItemCount > previousTotal) {
            loading = false
            previousTotal = totalItemCount
        }
        // Example with threshold 8: total 40, first visible 25, visible 10 leaves 5 after them, so
        // more is loaded.
        if (!loading && visibleThreshold > totalItemCount - (firstVisibleItem + visibleItemCount)) {
            onLoadMore()
            loading = true
        }
    }

    companion object {
        const val VISIBLE_THRESHOLD = 8
    }
}
