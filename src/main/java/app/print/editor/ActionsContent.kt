package app.print.editor

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.res2.StringResourceIds

/**
 * The edit actions under the detailed prints preview, for the focused print ([defaultEdit]):
 * change size, copies, border style, text style, delete, and the photo quality warning when its
 * photo is not sharp enough for the print. Nothing is offered while the list scrolls or no print
 * is focused.
 */
@Composable
internal fun ActionsContent(
    fragment: PrintsDetailedPreviewFragment,
    enabled: Boolean,
    defaultEdit: PreviewDetail?,
) {
    val viewModel = fragment.previewViewModel
    val active = enabled && defaultEdit != null
    Row(
        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        if (defaultEdit != null && defaultEdit.page.frames.any { it.isPicture && !it.isHighResolution }) {
            TextButton(onClick = viewModel::showQualityWarning, enabled = active) {
                Text(stringResource(StringResourceIds.book_pictures_quality_low))
            }
        }
        TextButton(onClick = viewModel::showOtherFormats, enabled = active) {
            Text(stringResource(StringResourceIds.prints_preview_change_size_title))
        }
        TextButton(onClick = viewModel::onQuantityOrCopySelected, enabled = active) {
            Text(stringResource(StringResourceIds.prints_editor_make_copies))
        }
        TextButton(onClick = viewModel::showBorderStyle, enabled = active) {
            Text(stringResource(StringResourceIds.prints_editor_border_style_title))
        }
        TextButton(onClick = viewModel::showTextStyle, enabled = active) {
            Text(stringResource(StringResourceIds.prints_editor_text_style_title))
        }
        TextButton(onClick = viewModel::onDeleteSelected, enabled = active) {
            Text(stringResource(StringResourceIds.button_delete))
        }
    }
}
