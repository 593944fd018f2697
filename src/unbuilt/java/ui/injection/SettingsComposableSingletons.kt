/*
 * Holds the settings button lambdas as object values, so each is created once; they only forward
 * to the renderer objects.
 */
package ui.injection

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object SettingsComposableSingletons {
    val deleteAccountButtonContent: @Composable RowScope.() -> Unit = {
        DeleteAccountButtonLambda.renderDeleteAccountButton(this)
    }

    val settingsActionButtonContent: @Composable (() -> Unit) -> Unit = { onClick ->
        SettingsActionButtonLambda.renderSettingsActionButton(onClick)
    }
}
