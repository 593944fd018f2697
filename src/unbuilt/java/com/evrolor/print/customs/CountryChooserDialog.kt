/*
 * Dialog fragment that shows a searchable list of countries in a RecyclerView and sizes its window
 * from dimension resources. The country list comes in through newInstance and the selection
 * listener through setListener. Both are read only in onViewCreated, so setListener must be called
 * before the view is created for the adapter to get the listener. Each edit of the search field
 * passes the query to the adapter and refilters the full list.
 */
package com.evrolor.print.customs

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.evrolor.common.bean.Country
import com.evrolor.print.R
import com.evrolor.print.adapters.CountryAdapter

class CountryChooserDialog : AppCompatDialogFragment() {

    /**
     * Full, unfiltered list; searching builds new filtered lists and never changes this one.
     */
    private var countries: List<Country>? = null

    private var adapter: CountryAdapter? = null

    private var listener: CountryAdapter.OnCountrySelectedListener? = null

    companion object {
        fun newInstance(countries: List<Country>?): CountryChooserDialog {
            val chooser = CountryChooserDialog()
            chooser.countries = countries
            return chooser
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_choose_country, container, false)
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireView().findViewById<EditText>(R.id.et_country_search)).setCompoundDrawablesWithIntrinsicBounds(null, null, VectorDrawableCompat.create(resources, R.drawable.ic_search_dark, null), null)

        // Overrides the window width and height with the cp_dialog_width and cp_dialog_height
        // dimensions.
        dialog!!.window?.let {
            val w = resources.getDimensionPixelSize(R.dimen.cp_dialog_width)
            val h= resources.getDimensionPixelSize(R.dimen.cp_dialog_height)
            val params = it.attributes
            params.width = w
            params.height = h
            it.attributes = params
        }

        requireView().findViewById<RecyclerView>(R.id.rv_country_list).layoutManager = LinearLayoutManager(context)
        // The adapter takes the listener at creation, so a later setListener call does not reach
        // it.
        adapter = CountryAdapter(listener)
        if (countries != null) adapter!!.setCountries(countries!!)
        requireView().findViewById<RecyclerView>(R.id.rv_country_list).adapter = adapter

        requireView().findViewById<EditText>(R.id.et_country_search).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // The query reaches the adapter before the filtered list replaces its contents.
                adapter!!.setQuery(s.toString())
                search(s.toString())
            }
        })
    }

    @Suppress("DEPRECATION")
    private fun search(s: String) {
        // An empty query restores the full list; when no list was given, the adapter keeps what it
        // had.
        if (s.isEmpty()){
            countries?.let { adapter?.setCountries(it) }
        } else {
            // Matches on a case-insensitive name substring, or a case-insensitive code
            // substring. For example, "fr" matches "Africa" by name.
            val countries = countries.orEmpty().filter { it.name.toLowerCase().contains(s.toLowerCase()) || it.code.toLowerCase().contains(s.toLowerCase()) }

            adapter?.setCountries(countries)
        }

        // Refreshes the whole list after every search, the empty case included.
        adapter?.notifyDataSetChanged()
    }

    fun setListener(listener: CountryAdapter.OnCountrySelectedListener) {
        this.listener = listener
    }
}
