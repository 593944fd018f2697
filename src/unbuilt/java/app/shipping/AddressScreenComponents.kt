package app.shipping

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
import components.ActionButton
import components.ActionButtonWithIcon
import components.ActionListItem
import components.InputFieldState
import components.InputTextField
import components.RoundedCorners
import components.StyledText
import ui.customviews.TextTransforms
import app.ui.AlertUtil
import app.resources3.DrawableIds
import app.resources3.StringIds
import testing.addressCountry
import app.theme2.ButtonSize
import theme.appColors
import theme.appTypography
import shipping.address.AddressField2
import validation.ValidationError
import shipping.address.ValidationMessage

@Composable
internal fun ConfirmUnverifiedAddressDialog(viewModel: ShippingAddressViewModel = hiltViewModel()) {
    val dialogState by viewModel.unverifiedAddressDialogState().collectAsStateWithLifecycle()
    // The dialog is visible whenever the view model exposes a non-null state. Closing it depends
    // on the view model clearing that state.
    val shouldShow = dialogState != null
    if (shouldShow) {
        AlertUtil.ShowAlertDefaultCancel(
            title = stringResource(StringIds.book_shipping_address_validation_warning),
            button1 = AlertUtil.Button2(StringIds.main_i_agree) {
                viewModel.acceptUnverifiedAddress()
            },
            button2 = AlertUtil.Button2(StringIds.main_check_again) {
                // "Check again" does nothing beyond what the alert itself does on a button press.
                // Only onDismiss tells the view model to clear the dialog state.
                Unit
            },
            onDismiss = {
                viewModel.dismissUnverifiedAddressDialog()
            }
        )
    }
}

@Composable
internal fun ContinueButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val buttonModifier = modifier.testTag("AddressContinueButton")

    ActionButton(
        modifier = buttonModifier,
        title = stringResource(StringIds.button_done),
        type = ButtonSize.LARGE,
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
        // The country is attached to semantics along with the test tag, so UI tests can read which
        // country the button holds.
        val actionModifier = Modifier
            .testTag("AddressCountryButton")
            .semantics { addressCountry = country }
        val title = stringResource(StringIds.book_address_country)
        // When the country has a code, it is shown uppercased as the label. Otherwise the "select"
        // text prompts for a choice.
        val subtitle = country.code?.uppercase() ?: stringResource(StringIds.button_select)
        ActionListItem(
            modifier = actionModifier,
            leadingIconDrawableRes = DrawableIds.icon_languages_v2,
            title = title,
            subtitle = country.name,
            roundedCorners = RoundedCorners.ALL,
            label = subtitle,
            onClick = { onClick(country) }
        )
        selectedLabel?.let { label ->
            Spacer(modifier = Modifier.height(3.dp))
            StyledText(
                value = label,
                modifier = Modifier.padding(start = 16.dp),
                style = appTypography().caption.copy(color = appColors().content.secondary)
            )
        }
    }
}

@Composable
internal fun FinishEffect(
    viewModel: ShippingAddressViewModel = hiltViewModel(),
    onFinish: (Boolean) -> Unit
) {
    val shouldFinish by viewModel.finishState().collectAsStateWithLifecycle()
    // The effect is keyed on the value, so onFinish runs once per distinct non-null value. It does
    // not run again on recomposition with the same value, and a null value never triggers it.
    shouldFinish?.let { isShipping ->
        LaunchedEffect(isShipping) {
            onFinish(isShipping)
        }
    }
}

@Composable
internal fun resolveErrorMessage(error: ValidationError): String {
    val errorText = when (val message = error.message) {
        is ValidationMessage.Formatted -> {
            // The Formatted variant prefixes the resolved resource text with "* ". The Resource
            // variant shows that text unchanged.
            String.format("* %s", stringResource(message.errorStringResId))
        }

        is ValidationMessage.Resource -> {
            stringResource(message.errorStringResId)
        }

        is ValidationMessage.Text -> {
            message.errorMessage
        }
    }
    return errorText
}

/**
 * This maps backend field keys to local label strings. A key not listed here throws
 * IllegalArgumentException. BackendSetupInputField calls this by default for its label, so a new
 * field key needs either an entry here or an explicit label.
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

@Composable
internal fun BackendSetupInputField(
    field: IValidationField,
    value: TextFieldValue,
    modifier: Modifier = Modifier,
    label: String = stringResource(getFieldLabelResId(field)),
    error: ValidationError? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    eventSink: MutableInteractionSource = remember { MutableInteractionSource() },
    focusState: FocusRequester = remember { FocusRequester() },
    onValueChange: (InputFieldState) -> Unit
) {
    val focusManager = LocalFocusManager.current
    val isFocused = eventSink.collectIsFocusedAsState().value

    val errorMessage = error?.let { resolveErrorMessage(it) }

    // Replaced on every change, so the clear action builds on the latest state
    var inputState = InputFieldState(
        value = value,
        error = if (error != null && !error.isWarning) errorMessage else null,
        warning = if (error != null && error.isWarning) errorMessage else null,
        helpText = field.maxCharacterCount?.let { "${value.text.length}/$it" }
    )

    // The field starts expanded when it is flagged expanded, already has text, or is required.
    // Only optional, empty, non-expanded fields start as the plus button.
    val expandedByDefault = field.expanded || value.text.isNotEmpty() || field.required
    var expanded by rememberSaveable { mutableStateOf(expandedByDefault) }
    var shouldFocus by rememberSaveable { mutableStateOf(false) }

    // Re-syncs the saved flag when the default turns true later. For example, a restored collapsed
    // field that receives text, or becomes required, opens again. This is one-way, so nothing here
    // collapses a field that is already open.
    if (expandedByDefault && !expanded) {
        expanded = true
    }

    val dividerEntry = remember { BringIntoViewRequester() }

    if (!expanded) {
        ActionButtonWithIcon(
            label = label,
            icon = painterResource(DrawableIds.icon_plus_v2),
            type = ButtonSize.SMALL,
            onClick = {
                expanded = true
                shouldFocus = true
            }
        )
    } else {
        val baseModifier = modifier.bringIntoViewRequester(dividerEntry)
        val inlineModifier = baseModifier.focusRequester(focusState)
        // When there is a character limit, the visible text is truncated to it. For example, with
        // maxCharacterCount 35, a 40-character value shows 35 characters, while helpText still
        // reports "40/35".
        val visibleTransform = field.maxCharacterCount?.let {
            TextTransforms.truncateTransform(it, null, null)
        } ?: TextTransforms.getIdentity()

        InputTextField(
            modifier = inlineModifier,
            placeholder = field.placeholder,
            label = label + if (field.required) " *" else "",
            prefix = null,
            state = inputState,
            transform = visibleTransform,
            suffix = {
                if (isFocused && value.text.isNotEmpty()) {
                    Icon(
                        painter = painterResource(DrawableIds.icon_close_v2),
                        contentDescription = null,
                        modifier = Modifier.clickable {
                            // Clearing builds on the latest inputState, so error, warning and
                            // helpText carry over. Only the value is replaced with an empty
                            // TextFieldValue.
                            onValueChange(inputState.copy(value = TextFieldValue("")))
                        },
                        tint = appColors().icon.primary
                    )
                }
            },
            keyboardOptions = keyboardOptions,
            keyboardActions = KeyboardActions(
                onDone = { focusManager.clearFocus() },
                onNext = { focusManager.moveFocus(FocusDirection.Companion.e()) }
            ),
            eventSink = eventSink,
            onValueChange = {
                inputState = it
                onValueChange(it)
            }
        )

        // Focuses the field once after the user expanded it
        SideEffect {
            // This runs after every successful composition. The flag is cleared straight after the
            // first request, so later recompositions never pull focus back to this field.
            if (shouldFocus) focusState.requestFocus()
            // The flag is reset even when it was already false. A focus request triggered by the
            // plus button therefore happens at most once per tap.
            shouldFocus = false
        }
    }
}

@Composable
internal fun BackendSetupFieldForKey(
    key: AddressField2,
    viewModel: ShippingAddressViewModel,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        capitalization = KeyboardCapitalization.Companion.e(),
        imeAction = ImeAction.Companion.d()
    ),
    eventSink: MutableInteractionSource = remember { MutableInteractionSource() },
    onFieldFocusChange: (String, Boolean) -> Unit,
    onFieldValueChange: (String, TextFieldValue) -> Unit
) {
    // A key with no field state renders nothing. The field only appears once the view model
    // provides state for it.
    val field = viewModel.fieldState(key)?.value
    field?.let { state ->
        val fieldValue = state.value

        // Focus changes are reported with the backend field key taken from the state, not with the
        // AddressField2 passed in.
        val focusModifier = modifier.onFocusChanged {
            onFieldFocusChange(state.field.key, it.isFocused)
        }

        val fieldModifier = focusModifier.testTag(key.key)

        val fieldError = state.error

        BackendSetupInputField(
            field = state.field,
            value = fieldValue,
            modifier = fieldModifier,
            error = fieldError,
            keyboardOptions = keyboardOptions,
            eventSink = eventSink,
            focusState = viewModel.focusRequester(key),
            onValueChange = {
                onFieldValueChange(state.field.key, it.value)
            }
        )
    }
}
