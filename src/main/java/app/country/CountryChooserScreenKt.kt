/*
 * Builds a country picker screen from state held in CountrySearchViewModel. requestState fills the
 * search field, filteredCountriesState supplies the list rows, and selectedCountryState drives
 * both the header and the check mark on the matching row. Each edit in the field goes to onSearch,
 * which defaults to the view model's setRequest. When a row is tapped inside CountryChooserScreen,
 * the choice is first stored in the view model and only then passed to the caller's onSelect.
 */
package app.country

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.resources6.DrawableIds
import app.resources6.StringIds
import app.theme2.talretorColors
import app.theme2.talretorTypography
import customviews.TextFieldInput
import textfield.TextInputField
import ui.customviews.AppToolbarWithBackButton
import ui.customviews.TalretorText
import com.evrolor.common.bean.Country
import com.evrolor.image.stickers.Emoji
import emoji.EmojiCompose

/**
 * With the default onSelect, a tap stores the selection in the view model. A caller that passes
 * its own onSelect must store the selection itself, as CountryChooserScreen does, or no row gets
 * checked.
 */
@Composable
fun CountriesSearchList(
    modifier: Modifier = Modifier,
    viewModel: CountrySearchViewModel = viewModel(),
    onSearch: (TextFieldInput) -> Unit = viewModel::setRequest,
    onSelect: (Country) -> Unit = viewModel::setSelectedCountry,
) {
    Column(modifier = modifier) {
        SearchTextField(
            viewModel = viewModel,
            onSearch = onSearch
        )

        LazyColumn {
            // This is a plain function that adds items to the LazyListScope handed to it, rather
            // than a composable.
            populateCountryList(viewModel, onSelect, this)
        }
    }
}

private fun populateCountryList(
    viewModel: CountrySearchViewModel,
    onSelect: (Country) -> Unit,
    scope: LazyListScope
) {
    val selectedCountry = viewModel.selectedCountryState.value
    val filteredCountries = viewModel.filteredCountriesState.value
    // A null list adds no rows. Each row is keyed by its country code, so two countries with the
    // same non-null code would give duplicate keys, which LazyColumn rejects.
    filteredCountries?.forEachIndexed { index, country ->
        scope.item(key = country.code) {
            Box(
                modifier = Modifier
                    .clickable {
                        onSelect(country)
                    }
                    .padding(vertical = 8.dp)
            ) {
                // The selected row is found with ==, so whether a row matches depends on Country's
                // equality.
                SearchListItem(country = country, isSelected = country == selectedCountry)
            }
        }
    }

}

@Composable
fun CountryChooserScreen(
    modifier: Modifier = Modifier,
    viewModel: CountrySearchViewModel = viewModel(),
    onBack: () -> Unit = { },
    onSelect: (Country) -> Unit = { },
) {
    Column(modifier = modifier) {
        AppToolbarWithBackButton(
            title = stringResource(StringIds.book_address_country),
            modifier = Modifier.padding(horizontal = 16.dp),
            onBackButtonClick = onBack
        )

        // The "delivery to" header and its item appear only once a country is selected.
        viewModel.selectedCountryState.value?.let { country ->
            Spacer(modifier = Modifier.height(24.dp))
            TalretorText(
                stringResource(StringIds.shipping_delivery_to_country),
                talretorTypography.body.copy(color = talretorColors.secondaryText),
                Modifier.padding(horizontal = 16.dp)
            )

            Spacer(modifier = Modifier.height(16.dp))

            SearchListItem(country = country, true, modifier = Modifier.padding(horizontal = 16.dp))
        }

        Spacer(modifier = Modifier.height(16.dp))

        Divider(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = talretorColors.textColor,
            thickness = 2.dp
        )

        Spacer(modifier = Modifier.height(16.dp))

        CountriesSearchList(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            viewModel = viewModel,
            onSelect = { country ->
                viewModel.setSelectedCountry(country)
                onSelect(country)
            },
        )
    }
}

@Composable
private fun SearchListItem(
    country: Country,
    isSelected: Boolean,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.padding(vertical = 2.5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        EmojiCompose(Emoji.fromCountryCode(country.code.orEmpty()))
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) gives the name all width left over after the fixed spacers and the icon,
        // which keeps the check mark at the row's right edge.
        TalretorText(country.name, talretorTypography.body, Modifier.weight(1f))
        Spacer(modifier = Modifier.width(15.dp))

        if (isSelected) {
            // The icon has a null content description, so accessibility services do not announce
            // it. Because its size is given in sp, at a font scale of 1.5 the 24.sp size becomes
            // 36.dp.
            Icon(
                painterResource(id = DrawableIds.icon_check_v2),
                null,
                // Icon size follows the font scale
                modifier = Modifier.size(with(LocalDensity.current) { 24.sp.toDp() }),
                tint = talretorColors.accent.main
            )
        }

        Spacer(modifier = Modifier.width(3.dp))
    }
}

@Composable
private fun SearchTextField(
    viewModel: CountrySearchViewModel,
    onSearch: (TextFieldInput) -> Unit
) {
    // The field shows whatever requestState holds rather than keeping its own text. The test tag
    // lets UI tests find it. Word capitalization upper-cases the first letter of each typed word,
    // and the IME action only sets the keyboard's action key to Search.
    TextInputField(
        modifier = Modifier
            .testTag("CountryChooserField"),
        label = stringResource(StringIds.main_search),
        input = viewModel.requestState.value,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            imeAction = ImeAction.Search
        ),
        onValueChange = onSearch)
}
