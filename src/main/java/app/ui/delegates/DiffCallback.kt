/*
 * Compares two full snapshots for DiffUtil: rows with the same unique id are the same item, and
 * equal rows need no rebind.
 */
package app.ui.delegates

import androidx.recyclerview.widget.DiffUtil

class DiffCallback(
    private val listOld : List<UniqueContent>,
    private val listNew : List<UniqueContent>
) : DiffUtil.Callback(){

    override fun getOldListSize(): Int {
        return listOld.size
    }

    override fun getNewListSize(): Int {
        return listNew.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldUniqueId = listOld[oldItemPosition].uniqueId
        val newUniqueId = listNew[newItemPosition].uniqueId
        return oldUniqueId == newUniqueId
    }
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Uses equals, so for a class like EmptyItem that does not override it, a new instance
        // with the same id counts as changed.
        return listOld[oldItemPosition] == listNew[newItemPosition]


    }
}
