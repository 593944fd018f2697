/*
 * Contract for one row type: a delegate claims positions, builds its view holder and binds it,
 * while recycling does nothing unless a delegate overrides it.
 */
package app.ui.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface AdapterDelegate {
    fun isForViewType(items:Any, position: Int): Boolean
    fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    fun bindViewHolder(items:Any, position: Int, holder: RecyclerView.ViewHolder)

    fun onViewRecycled(holder: RecyclerView.ViewHolder) = Unit
}
