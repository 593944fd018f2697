/*
 * Shows countries in a RecyclerView, one row each, with the name and the parts matching `query`
 * highlighted, plus an emoji built from the country code when there is one. Tapping a row passes
 * that row's country to the optional listener. `setCountries` and `query` only store values, so
 * rows show them only once the caller has the adapter rebind.
 */
package app.calendar.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.share2.SearchHighlighter
import app.ui.binding3.CountryChooserItemBinding
import com.evrolor.common.bean.Country
import com.evrolor.image.stickers.Emoji

class CountryAdapter(private val listener: CountryClickListener?) :
        RecyclerView.Adapter<CountryAdapter.CountryViewHolder>() {

    private var countries: List<Country> = ArrayList()
    /**
     * Read each time a row binds, so a new query affects only rows bound after it is set.
     */
    var query = ""

    override fun getItemCount(): Int = countries.size

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val country = countries[position]
        with(holder) {
            bind(country)
            // The lambda captures the country bound here, so a tap reports the country currently
            // shown in this row.
            binding.root.setOnClickListener { listener?.onCountrySelected(country) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CountryViewHolder(
            CountryChooserItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onViewRecycled(holder: CountryViewHolder) {
        super.onViewRecycled(holder)
        // Clears the emoji before the holder is reused for another country.
        holder.recycle()
    }

    fun setCountries(countries: List<Country>) {
        this.countries = countries
    }

    inner class CountryViewHolder(val binding: CountryChooserItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(country: Country) = with(binding) {
            nameText.text = SearchHighlighter.highlightMatch(country.name, query)
            val code = country.code
            // A null or empty code hides the emoji view, so a reused row never shows the previous
            // country's flag.
            if (!code.isNullOrEmpty()) {

                emojiView.showEmoji(Emoji.fromCountryCode(code))
                emojiView.isVisible = true
            } else {
                emojiView.isVisible = false
            }
        }

        fun recycle() = binding.emojiView.clearEmoji()

    }

    interface CountryClickListener { fun onCountrySelected(country: Country) }
}
