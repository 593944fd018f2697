/*
 * Binds a date entry by handing its date and timezone labels to the card's data-binding variables.
 */
package com.evrolor.talretor.adapter.entry

import androidx.recyclerview.widget.RecyclerView
import com.evrolor.talretor.databinding.CardEntryTimeBinding
import com.evrolor.talretor.ui.timeline.entities.DateEntry

class DateEntryViewHolder(val mBinding: CardEntryTimeBinding) : RecyclerView.ViewHolder(mBinding.root) {

    fun bindData(entryItem: DateEntry) {
        mBinding.time = entryItem.dateLabel
        mBinding.timezone = entryItem.timezoneLabel
    }

}
