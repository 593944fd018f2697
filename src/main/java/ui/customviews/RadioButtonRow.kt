/*
 * Draws a full-width selectable row with a radio button and a caption, where tapping anywhere on
 * the row or on the button calls the same selection callback. The row and the button share one
 * interaction source, and the row draws no indication of its own.
 */
package ui.customviews

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.theme2.talretorColors
import app.theme2.talretorTypography

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RadioButtonRow(text: String, contentDescription: String?, selected: Boolean, onOptionSelected: () -> Unit) {
    // Shared by the row and the button, so a press anywhere on the row also shows on the button's
    // own indication.
    val interactionSource = remember { MutableInteractionSource() }
    // Remembered per callback, so a new lambda is made only when onOptionSelected changes.
    val onClick = remember(onOptionSelected) { { onOptionSelected() } }
    
    val rowModifier = Modifier
        .fillMaxWidth()
        .heightIn(min = 48.dp)
        .selectable(
            selected = selected,
            interactionSource = interactionSource,
            indication = null,
            enabled = true,
            role = Role.RadioButton,
            onClick = onClick
        )
    
    // Padding is added after selectable, so the padded area also responds to taps.
    Row(
        modifier = rowModifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Turning off minimum touch-target enforcement keeps the button at its drawn size, since
        // the 48dp row already provides the touch area.
        CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
            RadioButton(
                selected = selected,
                onClick = remember(onOptionSelected) { { onOptionSelected() } },
                modifier = Modifier.wrapContentSize(unbounded = true),
                interactionSource = interactionSource,
                colors = RadioButtonDefaults.colors(
                    selectedColor = talretorColors.primary.main,
                    unselectedColor = talretorColors.unselected,
                )
            )
        }
        // The caption sits 16dp after the button.
        TitleCaption(text, contentDescription, style = talretorTypography.body)
    }
}
