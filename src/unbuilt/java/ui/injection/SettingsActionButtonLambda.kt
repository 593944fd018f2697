/*
 * Draws the settings text button in the theme's button background and content colors, with the
 * modifier g_2.k builds from 48 dp. Its content is the delete-account lambda from
 * SettingsComposableSingletons, and onClick is passed straight to the button.
 */
package ui.injection

import androidx.compose.foundation.layout.g_2
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.getTalretorColors

object SettingsActionButtonLambda {
    @Composable
    fun renderSettingsActionButton(onClick: () -> Unit) {
        TextButton(
            onClick,
            g_2.k(Modifier, 48.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = getTalretorColors().buttonBackground,
                contentColor = getTalretorColors().buttonContent
            ),
            content = SettingsComposableSingletons.deleteAccountButtonContent
        )
    }
}
