/*
 * Immutable snapshot of the field text, its length limit and whether Add is enabled.
 */
package app.inscription

import customviews.TextFieldInput

data class InscriptionPageUiState(
    val inscriptionText: TextFieldInput,
    val maxLength: Int,
    val addButtonEnabled: Boolean,
)
