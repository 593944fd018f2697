/*
 * Compares one item pair at a time for list diffing, by the same rules as DiffCallback: same
 * unique id means same item, and equals decides whether contents changed.
 */
package app.ui.delegates

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback<T : UniqueContent>: DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return idsMatch(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return contentsMatch(oldItem, newItem)
    }

    private fun idsMatch(oldItem: UniqueContent, newItem: UniqueContent): Boolean {
        return oldItem.uniqueId == newItem.uniqueId
    }

    private fun contentsMatch(oldItem: UniqueContent, newItem: UniqueContent): Boolean {
        return oldItem == newItem
    }
}
