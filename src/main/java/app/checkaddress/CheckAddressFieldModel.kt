/*
 * Immutable state for one field of the check-address form; it changes by copying, and each
 * instance gets its own FocusRequester unless one is passed in.
 */
package app.checkaddress

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import com.evrolor.common.bean.IValidationField
import shipping.address.ValidationIssue

data class CheckAddressFieldModel(
    val field: IValidationField,
    val value: TextFieldValue,
    val error: ValidationIssue? = null,
    val focused: Boolean = false,
    val valid: Boolean? = null,
    val visible: Boolean = false,
    val focusRequester: FocusRequester = FocusRequester(),
)
