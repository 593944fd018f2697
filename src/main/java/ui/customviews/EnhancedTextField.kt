package ui.customviews

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import customviews.TextFieldInput

/**
 * A text field over the app's TextFieldInput: the label floats above the text, an error of the
 * input shows below it, and every edit is handed back as a copy of the input with the new value.
 */
@Composable
fun enhancedTextFieldContent(
    modifier: Modifier = Modifier,
    label: String? = null,
    value: TextFieldInput,
    leadingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    singleLine: Boolean = false,
    showCounter: Boolean = false,
    maxLength: Int? = null,
    onValueChange: (TextFieldInput) -> Unit,
) {
    // An edit past maxLength is dropped; the counter shows below the field unless an error does.
    val counter = if (showCounter && maxLength != null) "${value.value.text.length}/$maxLength" else null
    TextField(
        value = value.value,
        onValueChange = { if (maxLength == null || it.text.length <= maxLength) onValueChange(value.copy(value = it)) },
        modifier = modifier,
        label = label?.let { { Text(it) } },
        leadingIcon = leadingIcon,
        isError = value.error != null,
        supportingText = (value.error ?: counter)?.let { { Text(it) } },
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
    )
}
