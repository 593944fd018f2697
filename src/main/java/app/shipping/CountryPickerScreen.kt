/*
 * Feeds the shipping address view model's country list and current selection into a search view
 * model, then renders the shared country chooser with the given back and click callbacks.
 */
package app.shipping

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.evrolor.common.bean.Country

import app.country.CountryChooserScreen
import app.country.CountrySearchViewModel


@Composable
fun CountryPickerScreen(
    onBackPressed: Function0<Unit>,
    onCountryClick: Function1<Country, Unit>,
    shippingAddressViewModel: ShippingAddressViewModel = hiltViewModel(),
    countrySearchViewModel: CountrySearchViewModel = viewModel()
) {
    val selectedCountry by shippingAddressViewModel.selectedCountry.collectAsStateWithLifecycle()
    val countries by shippingAddressViewModel.countries.collectAsStateWithLifecycle()
    // Nothing is drawn until both flows have emitted non-null values.
    if (selectedCountry == null || countries == null) return
    val countryList = countries!!
    val modifier = Modifier
    // This runs on every recomposition, so the search model is reseeded with the latest list and
    // selection.
    countrySearchViewModel.setInitialData(countryList, selectedCountry!!)
    CountryChooserScreen(modifier, countrySearchViewModel, onBackPressed, onCountryClick)
}
