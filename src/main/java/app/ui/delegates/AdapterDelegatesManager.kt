/*
 * Maps view types to delegates, using each delegate's registration order as its key, and routes
 * the adapter's type lookup, creation, binding and recycling calls to the delegate for that key.
 */
package app.ui.delegates

import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView

class AdapterDelegatesManager {
    val delegates = SparseArrayCompat<AdapterDelegate>()

    fun addDelegate(delegate:AdapterDelegate){
        // Appending with the current size as key gives keys 0, 1, 2 and so on, so the view type a
        // delegate gets depends on the order delegates are added.
        delegates.append(delegates.size(),delegate)
    }

    fun getItemViewType(items : Any,position: Int) : Int {
        for(i in 0 until delegates.size()){
            // delegates[i] looks up by key, which equals index i here. The first delegate that
            // claims the position wins, and if none does the call throws.
            if(delegates[i]!!.isForViewType(items,position)){
                return delegates.keyAt(i)
            }
        }
        throw IllegalArgumentException("illegal view type: $items")
    }

    fun onBindViewHolder(items : Any,position: Int,viewHolder: RecyclerView.ViewHolder){
        delegates[viewHolder.itemViewType]!!.bindViewHolder(items,position,viewHolder)
    }

    fun onCreateViewHolder(parent: ViewGroup,viewType: Int) : RecyclerView.ViewHolder {
        return delegates[viewType]!!.createViewHolder(parent)
    }

    fun onViewRecycled(holder:RecyclerView.ViewHolder){
        delegates[holder.itemViewType]!!.onViewRecycled(holder)
    }
}
