package textfield

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.foundation.layout.Spacer
import app.theme2.talretorColors
import customviews.TextFieldInput

/**
 * A single-line text field for a [TextFieldInput]: the label above the value, and below it the
 * input's error (or else its warning) with the bottom suffix, such as a character count, at the
 * end of that line. Edits come back as a copy of the input with the new value.
 */
@Composable
fun TextInputField(
    modifier: Modifier = Modifier,
    label: String,
    input: TextFieldInput,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onValueChange: (TextFieldInput) -> Unit,
) {
    TrailingIconTextInputField(
        modifier = modifier,
        label = label,
        input = input,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        onValueChange = onValueChange,
        trailingIcon = null,
    )
}

/**
 * [TextInputField] with an icon at the end of the field, such as the password visibility toggle.
 */
@Composable
fun TrailingIconTextInputField(
    modifier: Modifier = Modifier,
    label: String,
    input: TextFieldInput,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onValueChange: (TextFieldInput) -> Unit,
    trailingIcon: (@Composable () -> Unit)?,
) {
    val message = input.error ?: input.warning
    OutlinedTextField(
        value = input.value,
        onValueChange = { onValueChange(input.copy(value = it)) },
        modifier = modifier.fillMaxWidth(),
        label = { Text(label) },
        trailingIcon = trailingIcon,
        isError = input.error != null,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        supportingText = if (message == null && input.bottomSuffix == null) null else {
            { SupportingLine(message, input.bottomSuffix, input.error != null) }
        },
    )
}

@Composable
private fun SupportingLine(message: String?, suffix: String?, isError: Boolean) {
    Row(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = message ?: "",
            color = if (isError) talretorColors.error else talretorColors.warning.main,
        )
        Spacer(modifier = Modifier.weight(1f))
        suffix?.let { Text(text = it, color = talretorColors.textSecondary) }
    }
}
