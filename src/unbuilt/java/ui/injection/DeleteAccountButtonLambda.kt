/*
 * Draws the delete-account label as a settings button's content. It uses the button typography,
 * restyled with the theme's button content color and a text alignment.
 */
package ui.injection

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources6.StringIds
import app.theme2.TalretorTypography2
import app.theme2.getTalretorColors
import i3.j_2
import ui.customviews.talretorText

object DeleteAccountButtonLambda {
    @Composable
    fun renderDeleteAccountButton(receiver: RowScope) {
        talretorText(
            stringResource(StringIds.settings_delete_account),
            TalretorTypography2.getTypography().button.copy(
                color = getTalretorColors().buttonContent,
                textAlign = j_2.b.a()
            )
        )
    }
}
