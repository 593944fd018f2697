package com.evrolor.print.ui.article.polaroid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import editstate.PolaroidEditState
import resources.R

/**
 * The edit actions under the detailed polaroid preview: the text of the focused polaroid (add or
 * edit, after what it holds), its text style and the crop of its photo. The actions wait until a
 * polaroid is focused.
 */
@Composable
fun PolaroidActionsBar(
    state: PolaroidEditState,
    onTextEdit: () -> Unit,
    onTextStyle: () -> Unit,
    onCrop: () -> Unit,
) {
    val polaroid = state.polaroid
    val enabled = polaroid != null
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
        TextButton(onClick = onTextEdit, enabled = enabled) {
            Text(stringResource(if (polaroid?.text.isNullOrEmpty()) R.string.caldet_polaroid_add_text else R.string.caldet_polaroid_edit_text))
        }
        TextButton(onClick = onTextStyle, enabled = enabled) {
            Text(stringResource(R.string.caldet_polaroid_text_style))
        }
        TextButton(onClick = onCrop, enabled = enabled) {
            Text(stringResource(R.string.caldet_action_crop))
        }
    }
}
