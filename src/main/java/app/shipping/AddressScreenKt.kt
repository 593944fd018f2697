/*
 * Builds the shipping address form screen on top of ShippingAddressViewModel. AddressScreen folds
 * the view model's loading and error flows into one UiState, draws a toolbar, and lets StateLayout
 * decide whether the form from AddressScreenContent is shown. Each form field reports text and
 * focus changes through callbacks that default to the view model's own methods, and the continue
 * button calls validateAndSubmit. The unverified-address dialog and the finish effect sit outside
 * StateLayout, so they are composed whatever the load state is, while leaving the screen is handed
 * to the caller through onBackPressed, onCountryClick and onFinish.
 */
package app.shipping

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import com.evrolor.common.bean.Country
import com.evrolor.common.ui.state.StateLayout
import com.evrolor.common.ui.state.UiState
import app.resources6.StringIds
import app.theme2.talretorColors
import shipping.address.AddressField2
import ui.customviews.AppToolbarWithBackButton

@Composable
fun AddressScreen(
    onBackPressed: () -> Unit,
    onCountryClick: (Country) -> Unit,
    viewModel: ShippingAddressViewModel = hiltViewModel(),
    onFinish: (Boolean) -> Unit,
) {
    // Lifecycle-aware collection stops reading the flow while the screen is below the started
    // state, so loading and error changes are only reflected while visible.
    val isLoading by viewModel.loading.collectAsStateWithLifecycle()
    val serverKeySetupError by viewModel.errorMessage.collectAsStateWithLifecycle()
    // Loading is checked first, so a pending error is hidden until loading turns false; only when
    // both are clear is the form treated as loaded.
    val state = when {
        isLoading -> UiState.Loading(null)
        // The non-null assertion is needed because a delegated property cannot be smart-cast after
        // the null check above.
        serverKeySetupError != null -> UiState.Error(serverKeySetupError!!, null)
        else -> UiState.Loaded(Unit)
    }
    Column(
        modifier = Modifier.navigationBarsPadding().displayCutoutPadding()
    ) {
        AppToolbarWithBackButton(
            modifier = Modifier.padding(horizontal = 16.dp),
            title = if (viewModel.hasSavedAddress) {
                stringResource(StringIds.shipping_address_add)
            } else {
                stringResource(StringIds.shipping_address_change)
            },
            onBackButtonClick = onBackPressed,
        )

        StateLayout(state = state) {
            AddressScreenContent(
                viewModel = viewModel,
                onNavigateToCountryPicker = onCountryClick,
            )

            // The constant key keeps this effect from restarting on recomposition, so the screen
            // view is tracked again only if this block leaves and re-enters composition.
            LaunchedEffect(true) {
                viewModel.trackScreenView()
            }
        }

        // Both calls come after StateLayout and outside it, so they stay composed during loading
        // and error states as well.
        ConfirmUnverifiedAddressDialog(viewModel)
        FinishEffect(viewModel, onFinish)
    }
}

/**
 * The default callbacks are resolved from the viewModel parameter declared just before them, so
 * passing a different viewModel also rebinds them unless they are overridden.
 */
@Composable
private fun AddressScreenContent(
    modifier: Modifier = Modifier,
    viewModel: ShippingAddressViewModel = hiltViewModel(),
    onTextChanged: (key: String, value: TextFieldValue) -> Unit = viewModel::onTextChanged,
    onFocusChanged: (key: String, hasFocus: Boolean) -> Unit = viewModel::onFocusChanged,
    onDoneClick: () -> Unit = viewModel::validateAndSubmit,
    onNavigateToCountryPicker: (Country) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    Column {
        // Scrolling is applied before padding so the padding scrolls with the fields, and
        // weight(1f) gives this column all height left in the outer Column.
        Column(
            modifier = modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 24.dp).weight(1f).clickable(
                   remember { MutableInteractionSource() },
                   indication = null
                ) {
                    // Tapping outside a field drops the focus and hides the keyboard
                    focusManager.clearFocus()
                },
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {

            val selectedCountry by viewModel.selectedCountry.collectAsState()
            // While no country is selected yet the picker row is simply left out, and the first
            // divider comes first.
            selectedCountry?.let { country ->
                CountryPickerActionItem(country = country, onClick = onNavigateToCountryPicker)
            }

            Divider(
                modifier = Modifier.padding(vertical = 8.dp),
                color = talretorColors.textColor,
                thickness = 2.dp,
            )

            // Both name fields carry weight(1f), so they split the row width equally after the 8dp
            // gap.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                BackendSetupFieldForKey(
                    key = AddressField2.FirstName,
                    viewModel = viewModel,
                    modifier = Modifier.weight(1f),
                    onTextChanged = onTextChanged,
                    onFocusChanged = onFocusChanged,
                )

                BackendSetupFieldForKey(
                    key = AddressField2.RecipientName,
                    viewModel = viewModel,
                    modifier = Modifier.weight(1f),
                    onTextChanged = onTextChanged,
                    onFocusChanged = onFocusChanged,
                )
            }

            // Only this field asks for the phone keyboard; the address fields above and below use
            // whatever keyboard options BackendSetupFieldForKey defaults to.
            BackendSetupFieldForKey(
                key = AddressField2.Phone,
                viewModel = viewModel,
                onTextChanged = onTextChanged,
                onFocusChanged = onFocusChanged,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next),
            )

            Divider(
                modifier = Modifier.padding(vertical = 8.dp),
                color = talretorColors.textColor,
                thickness = 2.dp,
            )

            BackendSetupFieldForKey(
                key = AddressField2.Address1,
                viewModel = viewModel,
                onTextChanged = onTextChanged,
                onFocusChanged = onFocusChanged,
            )

            BackendSetupFieldForKey(
                key = AddressField2.Address2,
                viewModel = viewModel,
                onTextChanged = onTextChanged,
                onFocusChanged = onFocusChanged,
            )

            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The empty weighted Spacer takes the other half of the row, so the postal code
                // field stays half the form width.
                BackendSetupFieldForKey(
                    key = AddressField2.PostalCode,
                    viewModel = viewModel,
                    modifier = Modifier.weight(1f),
                    onTextChanged = onTextChanged,
                    onFocusChanged = onFocusChanged,
                )

                Spacer(modifier = Modifier.weight(1f))
            }

            // City, Region and Company all show a Done action on the keyboard instead of Next.
            BackendSetupFieldForKey(
                key = AddressField2.City,
                viewModel = viewModel,
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words, imeAction = ImeAction.Done),
                onTextChanged = onTextChanged,
                onFocusChanged = onFocusChanged,
            )

            BackendSetupFieldForKey(
                key = AddressField2.Region,
                viewModel = viewModel,
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words, imeAction = ImeAction.Done),
                onTextChanged = onTextChanged,
                onFocusChanged = onFocusChanged,
            )

            BackendSetupFieldForKey(
                key = AddressField2.Company,
                viewModel = viewModel,
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words, imeAction = ImeAction.Done),
                onTextChanged = onTextChanged,
                onFocusChanged = onFocusChanged,
            )

            // Because the column also spaces children by 16dp, this spacer makes the gap between
            // the Company field and the button 16 + 16 + 16 = 48dp.
            Spacer(modifier = Modifier.height(16.dp))

            // The button runs onDoneClick, which by default is validateAndSubmit, so validation
            // and submission start from here and the result is picked up by the dialog and finish
            // effect in AddressScreen.
            ContinueButton(
                modifier = Modifier.padding(bottom = 24.dp).fillMaxWidth(),
                onClick = onDoneClick,
            )
        }
    }
}
