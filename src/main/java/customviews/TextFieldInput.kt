/*
 * Bundles a text field's value with optional error, warning and bottom-suffix messages.
 */
package customviews

import androidx.compose.ui.text.input.TextFieldValue

data class TextFieldInput(
    val value: TextFieldValue = TextFieldValue(text = ""),
    val error: String? = null,
    val warning: String? = null,
    val bottomSuffix: String? = null
)
