/*
 * Shows a dialog with a searchable list of countries. newInstance stores the full list, and
 * setListener stores the click listener; onViewCreated later hands both to a CountryAdapter. Each
 * edit of the search field sets the adapter's query and replaces its list with a filtered one. The
 * listener must be set before the view is created, because it is read only when the adapter is
 * built.
 */
package app.print.customs

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.calendar.ui.CountryAdapter
import app.resources3.Dimens
import app.resources3.DrawableIds
import app.ui.binding3.DialogChooseCountryBinding
import com.evrolor.common.bean.Country

class CountryPickerDialog : AppCompatDialogFragment() {
    private var _binding: DialogChooseCountryBinding? = null
    /**
     * The binding exists only between onCreateView and onDestroyView; reading it outside that
     * window throws on the `!!`.
     */
    val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Puts the search icon in the end (right) slot of the search field.
        binding.etCountrySearch.setCompoundDrawablesWithIntrinsicBounds(
            null, null,
            ResourcesCompat.getDrawable(resources, DrawableIds.ic_search_dark, null), null
        )

        // Sets the dialog window to a fixed pixel width and height from dimension resources, after
        // the dialog exists.
        dialog?.window?.let {
            it.attributes = it.attributes.apply {
                width = resources.getDimensionPixelSize(Dimens.cp_dialog_width)
                height = resources.getDimensionPixelSize(Dimens.cp_dialog_height)
            }
        }

        binding.rvCountryList.layoutManager = LinearLayoutManager(context)
        adapter = CountryAdapter(listener)
        // If newInstance got null, the adapter is never given a list.
        countries?.let { adapter!!.setCountries(it) }
        binding.rvCountryList.adapter = adapter

        binding.etCountrySearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The query goes to the adapter before the filtered list is applied.
                adapter!!.query = s.toString()
                applyFilter(s.toString())
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun applyFilter(s: String) {
        // Empty text restores the full list instead of filtering.
        if (s.isEmpty()) {
            countries?.let { adapter?.setCountries(it) }
        } else {
            // Matches on the country name, or on the country code
            val filteredCountries = countries?.filter {
                // Name and code matching ignore case: "ger" matches "Germany", "de" matches "DE".
                it.name.lowercase().contains(s.lowercase())
                        || it.code?.lowercase()?.contains(s.lowercase()) == true
            }
            filteredCountries?.let { adapter?.setCountries(it) }
        }
        // Runs after both branches, so the whole list redraws on every keystroke.
        adapter?.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with attachToRoot false; the fragment attaches the returned root itself.
        _binding = DialogChooseCountryBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun setListener(listener: CountryAdapter.CountryClickListener) {
        this.listener = listener
    }

    private var countries: List<Country>? = null
    private var listener: CountryAdapter.CountryClickListener? = null
    private var adapter: CountryAdapter? = null

    companion object {
        fun newInstance(countries: List<Country>?): CountryPickerDialog {
            val cpd = CountryPickerDialog()
            // The list is kept as given, not copied or put in the arguments bundle.
            cpd.countries = countries
            return cpd
        }
    }
}
