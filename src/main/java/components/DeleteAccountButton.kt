/*
 * Draws the delete-account button, passing clicks to the caller and taking its colours from the
 * given ButtonStyle.
 */
package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.resources6.StringIds
import com.evrolor.image.beans.ButtonStyle

/**
 * The settings screen's full-width "delete account" button, coloured by [style].
 */
@Composable
fun DeleteAccountButton(onClick: () -> Unit, style: ButtonStyle, modifier: Modifier = Modifier) {
    // The caller's modifier is kept and fillMaxWidth is added after it.
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = style.getBgColor(),
            contentColor = style.getTextColor(),
        ),
    ) {
        // Centring keeps a label that wraps to several lines aligned.
        Text(stringResource(StringIds.settings_delete_account), textAlign = TextAlign.Center)
    }
}
