/*
 * Renders one address input field, turns validation issues into text, and maps field keys to label
 * resources. CheckAddressScreenTextField reads all of its state from a CheckAddressFieldModel:
 * value, error, valid flag, focus flag and focus requester. It builds the input and trailing icon
 * from that model. Edits, clears and focus changes go back out through callbacks tagged with the
 * AddressField2 key. errorMessage and getFieldLabel are called while composing, so they supply the
 * error text and label on every recomposition.
 */
package app.checkaddress

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import app.resources3.DrawableIds
import app.resources3.StringIds
import app.theme2.appColors
import com.evrolor.common.bean.IValidationField
import shipping.address.AddressField2
import shipping.address.ValidationIssue
import shipping.address.ValidationMessage
import ui.customviews.TextFieldInput
import ui.customviews.TextTransforms
import ui.customviews.textFieldContent

/**
 * The model is never changed here; the caller updates it from onValueChange and
 * onFieldFocusChange, so one pair of handlers can serve every field, with the key telling them
 * apart.
 */
@Composable
fun CheckAddressScreenTextField(
    modifier: Modifier = Modifier,
    key: AddressField2,
    model: CheckAddressFieldModel,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onValueChange: (AddressField2, TextFieldValue) -> Unit,
    onFieldFocusChange: (AddressField2, Boolean) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // The same interactionSource is passed to textFieldContent below, so this focus flag tracks
    // this field; it only controls whether the clear icon shows.
    val isFocused = interactionSource.collectIsFocusedAsState().value
    val errorText = model.error?.errorMessage()

    // A non-warning issue fills the error slot, a warning fills the warning slot, and no issue
    // leaves both null. With a limit of 35 and a value of "Main St 1", bottomText reads "9/35";
    // with no limit it is null.
    val input = TextFieldInput(
        value = model.value,
        error = if (model.error?.isWarning == false) errorText else null,
        warning = if (model.error?.isWarning == true) errorText else null,
        bottomText = model.field.maxCharacterCount?.let { "${model.value.text.length}/$it" }
    )

    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // onFocusChanged reports every change, including loss of focus (false), so the caller sees
    // both when the field is entered and when it is left.
    val focusModifier = modifier
        .bringIntoViewRequester(bringIntoViewRequester)
        .focusRequester(model.focusRequester)
        .onFocusChanged { focusState -> onFieldFocusChange(key, focusState.isFocused) }

    textFieldContent(
        modifier = focusModifier,
        placeholder = model.field.placeholder,
        label = stringResource(getFieldLabel(model.field)) + (model.field.required.takeIf { it }?.let { " *" } ?: ""),
        description = null,
        input = input,
        visualTransformation = model.field.maxCharacterCount?.let { limit ->
            TextTransforms.truncateTransform(limit, null, null) ?: TextTransforms.identity
        } ?: TextTransforms.identity,
        trailingIcon = {
            if (isFocused && model.value.text.isNotEmpty()) {
                Icon(
                    painter = painterResource(DrawableIds.icon_close_v2),
                    contentDescription = null,
                    modifier = Modifier.clickable {
                        // Clearing goes through the same onValueChange path with an empty value,
                        // so the caller handles it exactly like a typed edit.
                        onValueChange(key, TextFieldValue(""))
                    },
                    tint = appColors().input.icon,
                )
            } else if (model.valid != null) {
                val icon = when (model.valid) {
                    true -> painterResource(DrawableIds.icon_check)
                    false -> painterResource(DrawableIds.icon_warning_v2)
                }
                val tint = when (model.valid) {
                    true -> appColors().success.foreground
                    false -> appColors().warning.foreground
                }
                Icon(
                    painter = icon,
                    contentDescription = null,
                    tint = tint,
                )
            }
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = KeyboardActions(
            onDone = { focusManager.clearFocus() },
            onNext = { focusManager.moveFocus(FocusDirection.Next) }
        ),
        interactionSource = interactionSource,
        onValueChange = { onValueChange(key, it.value) },
    )

    // SideEffect runs after every successful recomposition while model.isFocused stays true, so
    // the focus request repeats until the caller clears that flag.
    if (model.isFocused) {
        // Move focus to this field once it has been composed
        SideEffect { model.focusRequester.requestFocus() }
    }
}

/**
 * Required messages are prefixed with "* ", Text messages are used word for word, and resource
 * messages are looked up. It is composable because stringResource needs a composition.
 */
@Composable
fun ValidationIssue.errorMessage(): String {
    return when (val msg = message) {
        is ValidationMessage.Required -> String.format("* %s", stringResource(msg.errorStringResId))
        is ValidationMessage.Text -> msg.errorMessage
        is ValidationMessage.StringResourceId -> stringResource(msg.errorStringResId)
    }
}

/**
 * Compares the field's key with each AddressField2 key in turn; RecipientName maps to the
 * last-name label. Any other key throws, which fails the composition that asked for the label.
 */
fun getFieldLabel(field: IValidationField): Int =
    when (field.key) {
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
