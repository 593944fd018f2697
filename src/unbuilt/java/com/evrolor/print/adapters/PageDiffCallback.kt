/*
 * Compares two CheckAddressViewModel.Item lists for DiffUtil. Entries count as the same item when
 * isSameContent holds, and as unchanged only when they are equal.
 */
package com.evrolor.print.adapters

import androidx.recyclerview.widget.DiffUtil

class PageDiffCallback(
    private val oldList: List<CheckAddressViewModel.Item>,
    private val newList: List<CheckAddressViewModel.Item>
) : DiffUtil.Callback() {
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].isSameContent(newList[newItemPosition])

    override fun getNewListSize(): Int = newList.size
    override fun getOldListSize(): Int = oldList.size
}
