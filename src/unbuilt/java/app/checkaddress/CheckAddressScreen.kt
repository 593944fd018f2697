/*
 * Runs an address-checking flow in Compose as a small navigation graph with two destinations: the
 * address form and a country picker. Both destinations share one CheckAddressViewModel. The form
 * collects that view model's state and shows only the fields that are visible and listed among the
 * model's validation issues. Edits, focus changes and button clicks go straight to the view model.
 * Choosing a country on the picker calls onCountrySelected on the same view model and pops back to
 * the form, where the bottom buttons depend on whether the model is confirmed.
 */
package app.checkaddress

import androidx.activity.compose.BackHandler
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.evrolor.common.bean.Country
import com.evrolor.common.ui.state.StateLayout
import com.evrolor.common.ui.state.UiState
import com.evrolor.print.R
import com.evrolor.print.beans.address.FieldKey
import com.evrolor.print.ui.support.CheckAddressViewModel
import kotlinx.coroutines.flow.StateFlow
import app.navigation.composableAnimated
import app.shipping.CountryPickerActionItem
import app.country.CountryChooserScreen
import app.country.CountrySearchViewModel
import app.theme2.ButtonSize
import app.theme2.talretorColors
import ui.customviews.TalretorToolbar
import ui.customviews.TalretorPrimaryButton
import ui.customviews.TalretorSecondaryButton

/**
 * Hosts the flow in its own nav host; onBack and onContinue are only wired to the form, so leaving
 * the flow is up to the caller.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun CheckAddressHostScreen(
    modifier: Modifier = Modifier,
    viewModel: CheckAddressViewModel,
    countryViewModel: CountrySearchViewModel = viewModel(),
    navController: NavHostController = rememberAnimatedNavController(),
    onBack: () -> Unit,
    onContinue: () -> Unit
) {
    // The form is the start destination, so the picker is only reached by navigating from the
    // form's country item.
    AnimatedNavHost(
        navController = navController,
        startDestination = CheckAddressStep.CheckAddress.route,
        modifier = modifier,
    ) {
        // The form ignores the lists passed to onCountryClick and just navigates; the picker reads
        // countries from the view model itself.
        composableAnimated(CheckAddressStep.CheckAddress.route) {
            CheckAddressScreen(
                viewModel = viewModel,
                onBack = onBack,
                onContinue = onContinue,
                onCountryClick = { _, _ ->
                    CheckAddressStep.CountryPicker.navigate(navController)
                }
            )
        }
        composableAnimated(CheckAddressStep.CountryPicker.route) {
            // Reads state.value once at composition instead of collecting it; if the state holds
            // no model, this yields an empty list.
            val countries = viewModel.state.value.getModelOrNull()?.countries ?: emptyList()
            // Uses the model's current country, else the first in the list; with an empty list and
            // no country, this is null.
            val country = viewModel.state.value.getModelOrNull()?.country ?: countries.firstOrNull()
            // System back only pops the inner nav stack, returning to the form rather than calling
            // onBack.
            BackHandler {
                navController.popBackStack()
            }
            // Called directly during composition, so it runs again on every recomposition of this
            // destination.
            countryViewModel.setCountries(countries, country)
            CountryChooserScreen(
                viewModel = countryViewModel,
                onBack = navController::popBackStack,
                onCountrySelected = {
                    viewModel.onCountrySelected(it)
                    navController.popBackStack()
                }
            )
        }
    }
}

/**
 * Binds the form to the view model by collecting its UI state and passing view model methods down
 * as callbacks.
 */
@Composable
private fun CheckAddressScreen(
    modifier: Modifier = Modifier,
    viewModel: CheckAddressViewModel,
    onBack: () -> Unit,
    onContinue: () -> Unit,
    onCountryClick: (List<Country>, Country?) -> Unit
) {
    // Collection follows the lifecycle, so updates pause while the screen is below STARTED.
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    // The content lambda only runs with a loaded model; retry calls refresh and the error action
    // calls cleanErrors.
    StateLayout(
        state = uiState,
        showProgress = false,
        onRetry = viewModel::refresh,
        modifier = modifier,
        onErrorAction = viewModel::cleanErrors
    ) { model ->
        CheckAddressScreenContent(
            model = model,
            getFieldState = viewModel::getFieldState,
            confirmationMode = viewModel.confirmationMode.collectAsStateWithLifecycle(),
            onCorrectClick = viewModel::onCorrectClick,
            onIncorrectClick = viewModel::onIncorrectClick,
            onValueChange = viewModel::setTextForField,
            onFocusChange = viewModel::onFieldFocusChange,
            onCountryClick = onCountryClick,
            onNext = onContinue,
            onBack = onBack,
        )
    }

    // The key is constant, so clearFeedback runs once each time this screen enters composition,
    // including on return from the picker.
    LaunchedEffect(true) {
        viewModel.clearFeedback()
    }
}

/**
 * Stateless layout that draws the toolbar, one list item per address field, the country item and
 * the bottom action buttons.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun CheckAddressScreenContent(
    modifier: Modifier = Modifier,
    model: CheckAddressState,
    getFieldState: (FieldKey) -> StateFlow<AddressField?>?,
    confirmationMode: State<ConfirmationMode>,
    onCorrectClick: () -> Unit,
    onIncorrectClick: () -> Unit,
    onValueChange: (FieldKey, TextFieldValue) -> Unit,
    onFocusChange: (FieldKey, Boolean) -> Unit,
    onCountryClick: (List<Country>, Country?) -> Unit,
    onNext: () -> Unit,
    onBack: () -> Unit,
) {
    // Adds an item with the text field of the given key; nothing is shown unless the field needs checking
    fun LazyListScope.checkAddressTextField(
        key: FieldKey,
        keyboardOptions: KeyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Next,
            capitalization = KeyboardCapitalization.Words
        ),
    ) {
        // Keys the item by the field key so item placement animations can follow the same field as
        // others appear or disappear.
        item(key = key.key) {
            // If the view model has no flow for this key, the item stays in the list but draws
            // nothing.
            val fieldState = getFieldState(key) ?: return@item
            val fieldValue by fieldState.collectAsStateWithLifecycle()
            // A null result hides the spacer and the field together, so hidden fields leave no
            // gap.
            resolveFieldOption(fieldValue, model)?.let { field ->
                Spacer(modifier = Modifier.height(8.dp))
                // Each field collects its own flow, so an edit recomposes only that item.
                CheckAddressTextField(
                    Modifier.animateItemPlacement(),
                    key,
                    field,
                    keyboardOptions,
                    onValueChange = onValueChange,
                    onFocusChange = onFocusChange
                )
            }
        }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp)
    ) {
        // The toolbar title is formatted with the model's order number.
        TalretorToolbar(
            title = stringResource(R.string.main_order_no, model.orderNo),
            onBack = onBack
        )
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(vertical = 16.dp)
        ) {
            item(key = "title") {
                Text(text = stringResource(R.string.check_address_title))
            }
            item(key = "description") {
                Text(text = stringResource(R.string.check_address_description))
            }
            // The order of these calls sets the on-screen order of the fields.
            checkAddressTextField(FieldKey.FirstName)
            checkAddressTextField(FieldKey.RecipientName)
            // The phone field swaps the default word-capitalizing options for a phone keyboard and
            // keeps Next as the IME action.
            checkAddressTextField(
                FieldKey.Phone,
                KeyboardOptions(
                    imeAction = ImeAction.Next,
                    keyboardType = KeyboardType.Phone
                )
            )
            checkAddressTextField(FieldKey.Address1)
            checkAddressTextField(FieldKey.Address2)
            checkAddressTextField(FieldKey.PostalCode)
            checkAddressTextField(FieldKey.City)
            checkAddressTextField(FieldKey.Region)
            checkAddressTextField(FieldKey.Company)
            // The country uses the same visibility rule as the text fields, but shows a picker
            // row; its error is turned into text by errorMessage.
            item(key = FieldKey.CountryCode.key) {
                val fieldState = getFieldState(FieldKey.CountryCode) ?: return@item
                val fieldValue by fieldState.collectAsStateWithLifecycle()
                resolveFieldOption(fieldValue, model)?.let { field ->
                    Spacer(modifier = Modifier.height(8.dp))
                    // Tapping the row passes the model's countries and current country to
                    // onCountryClick.
                    CountryPickerActionItem(
                        modifier = Modifier.animateItemPlacement(),
                        error = field.error?.let { errorMessage(it) },
                        country = model.country,
                        onClick = { onCountryClick(model.countries, model.country) }
                    )
                }
            }
            // The bottom item always exists, so the buttons show even when no field is flagged.
            item(key = "bottom") {
                Spacer(modifier = Modifier.height(16.dp))
                // Before confirmation the user sees confirm-type buttons; after it, only the
                // continue button.
                if (!model.isConfirmed) {
                    Row(
                        modifier = Modifier.animateItemPlacement(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Reading the State through a delegate here means a mode change recomposes
                        // only this row.
                        val mode by confirmationMode
                        // The first button clears focus before calling onCorrectClick; the
                        // incorrect button does not clear focus.
                        val focusManager = LocalFocusManager.current
                        TalretorSecondaryButton(
                            text = stringResource(
                                when (mode) {
                                    // For example, in CORRECT_INCORRECT mode the first button
                                    // reads main_correct, and in SAVE mode it reads button_save,
                                    // but both call onCorrectClick.
                                    ConfirmationMode.CORRECT_INCORRECT -> R.string.main_correct
                                    ConfirmationMode.SAVE -> R.string.button_save
                                }
                            ),
                            size = ButtonSize.SMALL,
                            onClick = {
                                focusManager.clearFocus()
                                onCorrectClick()
                            }
                        )
                        // The incorrect button uses warning colours and exists only in
                        // CORRECT_INCORRECT mode, so SAVE mode shows a single button.
                        if (mode == ConfirmationMode.CORRECT_INCORRECT) {
                            TalretorSecondaryButton(
                                text = stringResource(R.string.main_incorrect),
                                colors = ButtonDefaults.buttonColors(
                                    contentColor = talretorColors().warning.onMain,
                                    containerColor = talretorColors().warning.main,
                                    disabledContentColor = talretorColors().inactive.onSurface,
                                    disabledContainerColor = talretorColors().inactive.surface
                                ),
                                size = ButtonSize.SMALL,
                                onClick = onIncorrectClick
                            )
                        }
                    }
                } else {
                    // Once confirmed, the full-width button calls onNext, which the host wires to
                    // onContinue.
                    TalretorPrimaryButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.main_save_continue),
                        size = ButtonSize.LARGE,
                        onClick = onNext
                    )
                }
            }
        }
    }
}

// Returns the field only when it is visible and listed among the model's validation issues
private fun resolveFieldOption(field: AddressField?, model: CheckAddressState): AddressField? {
    // A null field, a hidden field, or a field whose key is not among validationIssues all give
    // null. For example, a visible Phone field with issues listing only City is not shown.
    if (field != null && field.isVisible && model.validationIssues.any { it == field.field }) {
        return field
    }
    return null
}
