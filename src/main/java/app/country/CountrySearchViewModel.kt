/*
 * Holds the country picker's search state: the full country list, the subset matching the typed
 * query, the query field's input and the chosen country. setInitialData should be called first,
 * since filtering works against the list it stores. Each setRequest pushes the query text into a
 * flow that, after a 100 ms pause, filters the stored list into filteredCountriesState.
 */
package app.country

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrolor.common.bean.Country
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import customviews.TextFieldInput

class CountrySearchViewModel: ViewModel() {
    private val mAllCountries = mutableStateOf<List<Country>?>(null)
    private val filteredCountries = mutableStateOf<List<Country>?>(null)
    val filteredCountriesState: State<List<Country>?> get()= filteredCountries
    private val request = mutableStateOf(TextFieldInput())
    val requestState: State<TextFieldInput> get() = request
    private val selectedCountry = mutableStateOf<Country?>(null)
    val selectedCountryState: State<Country?> get() = selectedCountry
    /**
     * Starts as null, so the first debounced emission copies the full list, or null before
     * setInitialData, into the filtered list. A StateFlow skips a value equal to its current one,
     * so re-sending the same text does not filter again.
     */
    private val searchQuery = MutableStateFlow<String?>(null)

    init {
        observeSearchQuery()
    }

    fun observeSearchQuery() =
        searchQuery
            .debounce(100)
            .mapLatest(::updateSearchCountries)
            .launchIn(viewModelScope)

    fun updateSearchCountries(query:String?) {
        if (!query.isNullOrEmpty()) {
            mAllCountries.value?.let { allCountries ->
                filteredCountries.value = allCountries.filter {
                    // The match is a case-insensitive substring: query "ger" keeps both "Germany"
                    // and "Niger".
                    it.name.lowercase().contains(query.lowercase())
                }
                return
            }
        }
        // An empty query or a missing country list shows the full list
        filteredCountries.value = mAllCountries.value
    }

    fun setInitialData(countries: List<Country>, currentCountry: Country){
        mAllCountries.value = countries
        // Fills the filtered list directly so the full list shows at once rather than after the
        // debounce.
        filteredCountries.value = countries
        request.value = TextFieldInput()
        selectedCountry.value = currentCountry
    }

    fun setRequest(request: TextFieldInput){
            this.request.value = request
            searchQuery.value = request.value.text
    }

    fun setSelectedCountry(country: Country){
        selectedCountry.value = country
    }
}
