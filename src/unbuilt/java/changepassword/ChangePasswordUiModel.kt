/*
 * Holds the change-password screen's three field inputs and whether continuing is enabled.
 */
package changepassword

import ui.customviews.TalretorTextFieldInput

data class ChangePasswordUiModel(
    val oldPass: TalretorTextFieldInput,
    val newPass: TalretorTextFieldInput,
    val repeatPass: TalretorTextFieldInput,
    val isContinueButtonEnabled: Boolean
)
