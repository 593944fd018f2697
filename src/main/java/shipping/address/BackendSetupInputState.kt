/*
 * Pairs one validation field with its current text, focus flag and optional validation issue; new
 * states start unfocused with no issue.
 */
package shipping.address

import com.evrolor.common.bean.IValidationField

import androidx.compose.ui.text.input.TextFieldValue

data class BackendSetupInputState(
    val field: IValidationField,
    val value: TextFieldValue,
    val error: ValidationIssue? = null,
    val focused: Boolean = false
) {

}
