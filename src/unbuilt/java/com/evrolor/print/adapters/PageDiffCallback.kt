package com.evrolor.print.adapters

import androidx.recyclerview.widget.DiffUtil

/**
 * Diffs address items using equality for one check and isSameContent for the other.
 */
class PageDiffCallback(
    private val oldList: List<CheckAddressViewModel.Item>,
    private val newList: List<CheckAddressViewModel.Item>
) : DiffUtil.Callback() {
    override fun a(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]

    override fun b(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].isSameContent(newList[newItemPosition])

    override fun d(): Int = newList.size
    override fun e(): Int = oldList.size
}
