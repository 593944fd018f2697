/*
 * Binds the section header rows of the same people list; each Section entry supplies only a title
 * string, shown in a single text view, and the adapter routes positions here through
 * isForViewType.
 */
package app.adapter.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SimpleSectionItemBinding
import app.ui.delegates.AdapterDelegate
import app.ui2.TripPeopleAdapter

class TripPeopleSectionDelegate : AdapterDelegate {

    inner class SectionViewHolder(
        binding: SimpleSectionItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Kept on the holder so each bind only sets the text.
         */
        val titleView: TextView = binding.titleText
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = SectionViewHolder(
        SimpleSectionItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
    )

    override fun bindViewHolder(
        items: Any, position: Int, holder: RecyclerView.ViewHolder
    ) {
        // These casts hold only for positions that isForViewType accepted; any other item throws.
        with(holder as SectionViewHolder) {
            val item: TripPeopleAdapter.PeopleListItem.Section =
                (items as List<*>)[position] as TripPeopleAdapter.PeopleListItem.Section
            titleView.text = item.name
        }
    }

    override fun isForViewType(
        items: Any, position: Int
    ) = (items as List<*>)[position] is TripPeopleAdapter.PeopleListItem.Section
}
