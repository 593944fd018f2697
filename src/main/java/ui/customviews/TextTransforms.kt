/*
 * Builds functions that take a TextFieldInput and return an adjusted copy, setting or clearing its
 * error and warning from the text's length or emptiness.
 */
package ui.customviews

import customviews.TextFieldInput

object TextTransforms {
    val identity: (TextFieldInput) -> TextFieldInput = {
        it
    }

    /**
     * With maxLength 5, six characters are cut to five and get both error and warning; exactly
     * five keep the text and get only the warning.
     */
    fun truncateTransform(
        maxLength: Int,
        error: String? = null,
        warning: String? = null
    ): (TextFieldInput) -> TextFieldInput = { input ->
        var text = input.value.text
        val isTooLong = text.length > maxLength
        val isAtCapacity = text.length >= maxLength
        if (isTooLong) {
            text = text.substring(0, maxLength)
        }
        input.copy(
            value = input.value.copy(text = text),
            error = if (isTooLong) error else null,
            warning = if (isAtCapacity) warning else null
        )
    }

    /**
     * The text is left as is; a non-empty field clears both messages even if set earlier.
     */
    fun fillIfEmptyTransform(
        error: String? = null,
        warning: String? = null
    ): (TextFieldInput) -> TextFieldInput = { input ->
        val isFieldEmpty = input.value.text.isEmpty()
        input.copy(
            error = if (isFieldEmpty) error else null,
            warning = if (isFieldEmpty) warning else null
        )
    }
}
