package app.inscription

import ui.customviews.TalretorTextFieldInput

/**
 * The toolbar Add button is enabled only when the state is Content and this flag is true.
 */
data class InscriptionPageUiState(
    val inscriptionText: TalretorTextFieldInput,
    val maxLength: Int,
    val addButtonEnabled: Boolean,
)
