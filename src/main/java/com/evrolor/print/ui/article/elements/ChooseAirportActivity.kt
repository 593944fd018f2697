/*
 * Lets the user pick an airport from a bundled asset list and returns its IATA code and name as
 * the activity result. onCreate wires a search view to the adapter, then loads airports.json on an
 * IO coroutine into two parallel lists: the original entries shown to the user and
 * diacritic-stripped copies used for matching. Each non-empty query starts an AirportSearchTask
 * over both lists, and its result replaces the adapter's rows, while an empty query restores the
 * full list. A failed load closes the activity.
 */
package com.evrolor.print.ui.article.elements

import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import app.article.inject.ChooseAirportActivityBase
import com.evrolor.common.CommonConst
import com.evrolor.common.helpers.StringHelper
import app.ui.binding3.ActivityChooseAirportBinding
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.io.InputStreamReader

class ChooseAirportActivity : ChooseAirportActivityBase(), AirportAdapter.AirportSelectListener {

    private lateinit var binding: ActivityChooseAirportBinding

    /**
     * Holds entries as read from the asset, and allAirports holds the same entries in the same
     * order after diacritic stripping.
     */
    private var airports: MutableList<AirportSearchTask.Airport> = mutableListOf()
    private var allAirports: MutableList<AirportSearchTask.Airport> = mutableListOf()
    private var adapter: AirportAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityChooseAirportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarSearch)

        adapter = AirportAdapter(this)
        binding.rvAirportResult.layoutManager = LinearLayoutManager(this)
        binding.rvAirportResult.adapter = adapter

        binding.svAirport.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                if (newText.isEmpty()) adapter!!.replaceAirports(airports) else runSearch(newText)
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                if (query.isEmpty()) adapter!!.replaceAirports(airports) else runSearch(query)
                hideKeyboard()
                return true
            }
        })
        // Expands the search view so that the field is open on entry.
        binding.svAirport.isIconified = false

        launch {
            val result = async(Dispatchers.IO) {
                try {
                    val input = assets.open("airports.json")
                    val airportsJson = GsonBuilder().create()
                            .fromJson(InputStreamReader(input), JsonElement::class.java).asJsonArray

                    airports = ArrayList(airportsJson.size())
                    allAirports = ArrayList(airportsJson.size())

                    for (i in 0 until airportsJson.size()) {
                        airports.add(AirportSearchTask.Airport(airportsJson[i].asString))
                        // Both lists are appended at the same index, so AirportSearchTask can pair
                        // them by position.
                        allAirports.add(AirportSearchTask.Airport(StringHelper.getInsensitiveDiacritic(airportsJson[i].asString)))
                    }

                    airports
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }.await()


            // setAirports returns Unit, so the let yields non-null only when both result and
            // adapter are non-null, and otherwise the activity finishes.
            if (result?.let { adapter?.setAirports(it) } != null) {
                adapter?.notifyDataSetChanged()
            } else {
                finish()
            }
        }
    }

    private fun runSearch(query: String) {
        adapter!!.setQuery(query)
        // Each search builds a new task over the current lists, and its result replaces the
        // adapter's rows when it completes.
        val task = AirportSearchTask(this, airports, allAirports)
        @Suppress("UNCHECKED_CAST")
        task.withPostExecute { result -> adapter!!.replaceAirports(result as List<AirportSearchTask.Airport>) }

        task.execute(query)
    }

    override fun onAirportSelected(airport: AirportSearchTask.Airport) {
        val intent = Intent()
        // The result carries the launching intent's extras along with the chosen airport's
        // original IATA code and name.
        intent.putExtras(getIntent())
        intent.putExtra(CommonConst.EXTRA_AIRPORT_IATA, airport.iata)
        intent.putExtra(CommonConst.EXTRA_AIRPORT_NAME, airport.name)

        setResult(RESULT_OK, intent)
        finish()
    }

    private fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.svAirport.windowToken, 0)
    }
}
