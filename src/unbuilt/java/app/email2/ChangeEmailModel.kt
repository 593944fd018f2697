/*
 * Pairs a subtitle string resource with the email input screen model.
 */
package app.email2

import androidx.annotation.StringRes
import app.auth.input.InputEmailScreenUiModel

data class ChangeEmailModel(
    @StringRes val subtitleResId: Int,
    val inputEmailScreenUiModel: InputEmailScreenUiModel
)
