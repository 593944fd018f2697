/*
 * Compose building blocks for a shipping address form driven by ShippingAddressViewModel, which
 * composables take from Hilt by default. BackendSetupFieldForKey reads one field's state from the
 * view model and passes value, error and focus requester into BackendSetupInputField. That field
 * resolves its label through getFieldLabelResId and its error text through resolveErrorMessage,
 * then reports edits back up as TextFieldValue. ConfirmUnverifiedAddressDialog and FinishEffect
 * observe view model flows: the dialog shows while emptyFieldsEvents is non-null, and FinishEffect
 * calls onFinish when submitAttemptedFlow emits a non-null Boolean.
 */
package app.shipping

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrolor.common.bean.Country
import com.evrolor.common.bean.IValidationField
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import customviews.TextFieldInput
import textfield.TrailingIconTextInputField
import ui.customviews.TalretorPrimaryButton
import ui.customviews.TalretorSecondaryButton
import ui.customviews.TalretorText
import ui.customviews.TextTransforms
import app.ui.AlertUtil
import app.resources6.DrawableIds
import app.resources6.StringIds
import app.theme2.ButtonSize
import app.theme2.talretorColors
import app.theme2.talretorTypography
import shipping.address.AddressField2
import shipping.address.ValidationIssue
import shipping.address.ValidationMessage

@Composable
internal fun ConfirmUnverifiedAddressDialog(viewModel: ShippingAddressViewModel = hiltViewModel()) {
    val dialogState by viewModel.emptyFieldsEvents.collectAsStateWithLifecycle()
    // The dialog stays on screen for as long as the event is non-null, so onDismiss clearing it is
    // what closes the dialog.
    val shouldShow = dialogState != null
    if (shouldShow) {
        AlertUtil.ShowAlert(
            title = stringResource(StringIds.book_shipping_address_validation_warning),
            positive = AlertUtil.Button(StringIds.main_i_agree) {
                // Agreeing submits despite the validation warning instead of sending the user back
                // to the fields.
                viewModel.forceSubmit()
            },
            negative = AlertUtil.Button(StringIds.main_check_again) {
                // The negative action only returns Unit; the event is cleared solely through
                // onDismiss.
                Unit
            },
            onDismiss = {
                viewModel.clearEmptyFieldsEvent()
            }
        )
    }
}

@Composable
internal fun ContinueButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The fixed test tag lets UI tests find the button regardless of the caller's modifier.
    val buttonModifier = modifier.testTag("AddressContinueButton")

    TalretorPrimaryButton(
        modifier = buttonModifier,
        text = stringResource(StringIds.button_done),
        size = ButtonSize.LARGE,
        onClick = onClick
    )
}

@Composable
internal fun CountryPickerActionItem(
    modifier: Modifier = Modifier,
    country: Country,
    selectedLabel: String? = null,
    onClick: (Country) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val actionModifier = Modifier
            .testTag("AddressCountryButton")
        val title = stringResource(StringIds.book_address_country)
        // A code of "se" shows as "SE"; a null code falls back to the button_select string.
        val subtitle = country.code?.uppercase() ?: stringResource(StringIds.button_select)
        Row(
            modifier = actionModifier.fillMaxWidth().clickable { onClick(country) },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(painterResource(DrawableIds.icon_languages_v2), contentDescription = null, tint = talretorColors.textColor)
            Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
                TalretorText(title, talretorTypography.body)
                TalretorText(country.name, talretorTypography.body.copy(color = talretorColors.secondaryText))
            }
            TalretorText(subtitle, talretorTypography.body)
        }
        // The extra line under the row is drawn only when a label is supplied.
        selectedLabel?.let { label ->
            Spacer(modifier = Modifier.height(3.dp))
            TalretorText(
                label,
                talretorTypography.body.copy(color = talretorColors.secondaryText),
                Modifier.padding(start = 16.dp),
            )
        }
    }
}

@Composable
internal fun FinishEffect(
    viewModel: ShippingAddressViewModel = hiltViewModel(),
    onFinish: (Boolean) -> Unit
) {
    val shouldFinish by viewModel.submitAttemptedFlow.collectAsStateWithLifecycle()
    // Null means no submit outcome yet; a non-null value is passed to onFinish as it stands.
    shouldFinish?.let { isShipping ->
        LaunchedEffect(isShipping) {
            onFinish(isShipping)
        }
    }
}

@Composable
internal fun resolveErrorMessage(error: ValidationIssue): String {
    // A Required message becomes "* " plus its resource text, while the other two kinds pass their
    // text through unchanged.
    val errorText = when (val message = error.message) {
        is ValidationMessage.Required -> {
            // String.format here uses the default locale.
            String.format("* %s", stringResource(message.errorStringResId))
        }

        is ValidationMessage.StringResourceId -> {
            stringResource(message.errorStringResId)
        }

        is ValidationMessage.Text -> {
            message.errorMessage
        }
    }
    return errorText
}

/**
 * Any key not listed throws IllegalArgumentException, so BackendSetupInputField's default label
 * fails for such a field unless the caller passes its own label.
 */
internal fun getFieldLabelResId(field: IValidationField): Int {
    return when (field.key) {
        AddressField2.FirstName.key -> StringIds.main_first_name
        AddressField2.RecipientName.key -> StringIds.main_last_name
        AddressField2.Phone.key -> StringIds.main_phone
        AddressField2.Address1.key -> StringIds.book_address_address1
        AddressField2.Address2.key -> StringIds.book_address_address2
        AddressField2.PostalCode.key -> StringIds.book_address_postal_code
        AddressField2.City.key -> StringIds.book_address_city
        AddressField2.Region.key -> StringIds.shipping_region_region
        AddressField2.Company.key -> StringIds.shipping_company_title
        else -> throw IllegalArgumentException("Field has no local label defined")
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun BackendSetupInputField(
    field: IValidationField,
    value: TextFieldValue,
    modifier: Modifier = Modifier,
    label: String = stringResource(getFieldLabelResId(field)),
    error: ValidationIssue? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    eventSink: MutableInteractionSource = remember { MutableInteractionSource() },
    focusState: FocusRequester = remember { FocusRequester() },
    onValueChange: (TextFieldInput) -> Unit
) {
    val focusManager = LocalFocusManager.current
    var fieldFocused by remember { mutableStateOf(false) }
    // The field counts as focused if either the interaction source or the modifier's focus
    // callback says so; this decides whether the clear icon appears.
    val isFocused = eventSink.collectIsFocusedAsState().value || fieldFocused

    // The same text goes to either error or warning, chosen by isWarning.
    val errorMessage = error?.let { resolveErrorMessage(it) }

    // Replaced on every change, so the clear action builds on the latest state
    var inputState = TextFieldInput(
        value = value,
        error = if (error != null && !error.isWarning) errorMessage else null,
        warning = if (error != null && error.isWarning) errorMessage else null,
        bottomSuffix = field.maxCharacterCount?.let { "${value.text.length}/$it" }
    )

    // A field starts open if it is flagged expanded, already has text or is required; otherwise it
    // shows as an add button.
    val expandedByDefault = field.expanded || value.text.isNotEmpty() || field.required
    // Saved across configuration changes so a field the user opened stays open.
    var expanded by rememberSaveable { mutableStateOf(expandedByDefault) }
    var shouldFocus by rememberSaveable { mutableStateOf(false) }

    // Opening is one-way: if text arrives later, the field is forced open, and nothing here ever
    // collapses it again.
    if (expandedByDefault && !expanded) {
        expanded = true
    }

    val dividerEntry = remember { BringIntoViewRequester() }

    // Tapping the collapsed button both opens the field and marks it for one focus request,
    // handled by the SideEffect below.
    if (!expanded) {
        TalretorSecondaryButton(
            text = label,
            startIcon = painterResource(DrawableIds.icon_plus_v2),
            size = ButtonSize.SMALL,
            onClick = {
                expanded = true
                shouldFocus = true
            }
        )
    } else {
        val baseModifier = modifier.bringIntoViewRequester(dividerEntry)
        // The requester comes from the caller, in practice from the view model, so code outside
        // this composable can move focus into the field.
        val inlineModifier = baseModifier.focusRequester(focusState)
            .onFocusChanged { fieldFocused = it.isFocused }
        // With a maximum of 35 the shown text is cut to 35 characters, and the counter built above
        // reads for example "13/35" for "Main Street 1".
        val visibleTransform = field.maxCharacterCount?.let {
            TextTransforms.truncateTransform(it, null, null)
        } ?: TextTransforms.identity

        // Required fields get " *" after the label, for example "City *".
        TrailingIconTextInputField(
            modifier = inlineModifier,
            label = label + if (field.required) " *" else "",
            input = visibleTransform(inputState),
            trailingIcon = {
                if (isFocused && value.text.isNotEmpty()) {
                    // The clear icon shows only while the field is focused and not empty.
                    Icon(
                        painter = painterResource(DrawableIds.icon_close_v2),
                        contentDescription = null,
                        modifier = Modifier.clickable {
                            // Clearing copies the last input so error, warning and counter carry
                            // over, with only the text emptied.
                            onValueChange(inputState.copy(value = TextFieldValue("")))
                        },
                        tint = talretorColors.textColor
                    )
                }
            },
            keyboardOptions = keyboardOptions,
            keyboardActions = KeyboardActions(
                onDone = { focusManager.clearFocus() },
                onNext = { focusManager.moveFocus(FocusDirection.Down) }
            ),
            onValueChange = {
                inputState = it
                onValueChange(it)
            }
        )

        // Focuses the field once after the user expanded it
        SideEffect {
            // Runs after composition is applied, so the focusRequester modifier is already
            // attached when focus is requested.
            if (shouldFocus) focusState.requestFocus()
            // Reset on every run so focus is requested just once per expansion, not on every
            // recomposition.
            shouldFocus = false
        }
    }
}

/**
 * The default keyboard capitalizes sentences and shows Next, which the field maps to moving focus
 * down to the next field.
 */
@Composable
internal fun BackendSetupFieldForKey(
    key: AddressField2,
    viewModel: ShippingAddressViewModel,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        capitalization = KeyboardCapitalization.Sentences,
        imeAction = ImeAction.Next
    ),
    eventSink: MutableInteractionSource = remember { MutableInteractionSource() },
    onFocusChanged: (String, Boolean) -> Unit,
    onTextChanged: (String, TextFieldValue) -> Unit
) {
    // When the view model has no state for this key, nothing is drawn.
    val field = viewModel.getFieldState(key)?.value
    field?.let { state ->
        val fieldValue = state.value

        // Reports focus changes keyed by the field's string key so the caller can tell which field
        // gained or lost focus.
        val focusModifier = modifier.onFocusChanged {
            onFocusChanged(state.field.key, it.isFocused)
        }

        // Each field is tagged with its own key for UI tests.
        val fieldModifier = focusModifier.testTag(key.key)

        val fieldError = state.error

        BackendSetupInputField(
            field = state.field,
            value = fieldValue,
            modifier = fieldModifier,
            error = fieldError,
            keyboardOptions = keyboardOptions,
            eventSink = eventSink,
            focusState = viewModel.getFocusRequester(key),
            onValueChange = {
                onTextChanged(state.field.key, it.value)
            }
        )
    }
}
