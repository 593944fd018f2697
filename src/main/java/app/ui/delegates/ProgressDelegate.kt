/*
 * Describes a progress row: it inflates a layout holding a progress bar and, when bound, sizes it
 * by position, so a row at index 0 fills the list with a full-size bar while one further down
 * wraps its content with the bar scaled to 0.6.
 */
package app.ui.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProgressItemBinding

class ProgressDelegate : AdapterDelegate{
    override fun isForViewType(items: Any, position: Int): Boolean {
        // The cast is unchecked and relies on items being the adapter's UniqueContent list.
        return isProgressItem(items as List<UniqueContent>,position)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ProgressItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ProgressViewHolder(binding)
    }

    override fun bindViewHolder(items: Any, position: Int, holder: RecyclerView.ViewHolder) {
        bindProgressItem(items as List<UniqueContent>,position,holder)
    }

    private fun isProgressItem(items : List<UniqueContent>,position: Int) :Boolean{
        val uniqueContent = items[position]
        // Never selected for any item
        return false
    }

    private fun bindProgressItem(items : List<UniqueContent>, position: Int, holder: RecyclerView.ViewHolder){
        // Both branches set layout params and scale so a recycled holder never keeps the other
        // branch's size.
        if(position == 0){
            (holder.itemView as ConstraintLayout).layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            (holder as ProgressViewHolder).progressBar.scaleX = 1f
            // The cast on the line above smart-casts holder, so progressBar is reachable here
            // without casting again.
            holder.progressBar.scaleY = 1f
        }else{
            (holder.itemView as ConstraintLayout).layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            (holder as ProgressViewHolder).progressBar.scaleX = 0.6f
            holder.progressBar.scaleY = 0.6f
        }
    }
}
