package app.calendar.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.delegates.EmptyItem
import com.evrolor.print.customs.BasePageView
import print.model.Layout
import resources.R

/**
 * The layouts of the layout picker in a two-column grid: one small page per layout, the one in use
 * marked, then a full-width row that loads more while more exist. While loading, a progress row
 * takes the place of that row; a failure with nothing loaded shows its message, and a tap on it
 * retries.
 */
class LayoutAdapter(
    private val context: Context,
    private val loadMore: () -> Unit,
    private val onLayoutClick: (Layout, Int) -> Unit,
    private val retry: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private sealed class Row {
        class LayoutRow(val layout: Layout, val selected: Boolean) : Row()
        object LoadMore : Row()
        object Loading : Row()
        class Empty(val item: EmptyItem) : Row()
    }

    /** A page drawn as it is, without selection or touch handling. */
    private class LayoutPageView(context: Context) : BasePageView(context, null)

    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    private var rows: List<Row> = emptyList()

    /** Page units per pixel of the layout pages; read on bind, so it is set before the items. */
    private var scale = 1f

    fun setScale(scale: Float) {
        this.scale = scale
    }

    fun setItems(selectedLayoutId: Int?, layouts: List<Layout>, hasMore: Boolean) {
        rows = layouts.map { Row.LayoutRow(it, it.layoutId == selectedLayoutId) } +
            (if (hasMore) listOf(Row.LoadMore) else emptyList())
        notifyDataSetChanged()
    }

    /** The layouts loaded so far stay; the progress row replaces the load more row. */
    fun showLoading() {
        rows = rows.filterIsInstance<Row.LayoutRow>() + Row.Loading
        notifyDataSetChanged()
    }

    fun setEmpty(item: EmptyItem) {
        rows = listOf(Row.Empty(item))
        notifyDataSetChanged()
    }

    /** A layout takes one of the two columns; every other row the whole width. */
    fun spanSize(position: Int): Int = if (rows[position] is Row.LayoutRow) 1 else 2

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = when (rows[position]) {
        is Row.LayoutRow -> TYPE_LAYOUT
        Row.LoadMore -> TYPE_LOAD_MORE
        Row.Loading -> TYPE_LOADING
        is Row.Empty -> TYPE_EMPTY
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val padding = (8 * context.resources.displayMetrics.density).toInt()
        val view: View = when (viewType) {
            TYPE_LAYOUT -> FrameLayout(context).apply {
                addView(LayoutPageView(context), FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            }
            TYPE_LOADING -> ProgressBar(context)
            else -> TextView(context).apply { gravity = Gravity.CENTER }
        }
        view.setPadding(padding, padding, padding, padding)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = rows[position]) {
            is Row.LayoutRow -> {
                val container = holder.itemView as FrameLayout
                (container.getChildAt(0) as LayoutPageView).displayPage(scale, row.layout.page)
                container.setBackgroundColor(
                    if (row.selected) ContextCompat.getColor(context, R.color.caldet_layout_selected) else 0
                )
                container.setOnClickListener { onLayoutClick(row.layout, holder.bindingAdapterPosition) }
            }
            Row.LoadMore -> (holder.itemView as TextView).apply {
                setText(R.string.caldet_layouts_load_more)
                setOnClickListener { loadMore() }
            }
            Row.Loading -> Unit
            is Row.Empty -> (holder.itemView as TextView).apply {
                text = row.item.message
                setOnClickListener(if (row.item.isShowButton) View.OnClickListener { retry() } else null)
            }
        }
    }

    private companion object {
        const val TYPE_LAYOUT = 0
        const val TYPE_LOAD_MORE = 1
        const val TYPE_LOADING = 2
        const val TYPE_EMPTY = 3
    }
}
