/*
 * Pairs each action's label resource with its callback in one fixed list, then renders that list
 * as text buttons in a scrolling row, so the list alone decides which buttons appear and in what
 * order. All buttons share the single enabled flag.
 */
package com.evrolor.print.ui.article.calendar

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
import resources.R

/**
 * The edit actions under the calendar's detailed preview, one button per action in a row that
 * scrolls sideways. Nothing is shown while [visible] is false; the buttons are disabled until
 * [enabled] (the pages are loaded).
 */
@Composable
fun ArticleBottomBar(
    visible: Boolean,
    enabled: Boolean,
    onShuffle: () -> Unit,
    onRemove: () -> Unit,
    onGeneralSettings: () -> Unit,
    onFonts: () -> Unit,
    onBackgroundColor: () -> Unit,
    onCrop: () -> Unit,
    onReplacePhoto: () -> Unit,
    onPickLayout: () -> Unit,
    onChangeCoverPhotos: () -> Unit,
    onChangeCoverTitle: () -> Unit,
    onCoverColor: () -> Unit,
    onClearSelection: () -> Unit,
    onMove: () -> Unit,
    onEdit: () -> Unit,
    onElementType: () -> Unit,
) {
    // Returning before anything is emitted leaves no row and no empty space behind, and no
    // callbacks are wired.
    if (!visible) return
    // The list order is the left-to-right button order, which differs from the parameter order.
    // Each of the 15 callbacks appears in exactly one pair, so adding an action takes a new
    // parameter and a new pair here.
    val actions = listOf(
        R.string.caldet_action_add_element to onElementType,
        R.string.caldet_action_layout to onPickLayout,
        R.string.caldet_action_shuffle to onShuffle,
        R.string.caldet_action_edit to onEdit,
        R.string.caldet_action_crop to onCrop,
        R.string.caldet_action_replace_photo to onReplacePhoto,
        R.string.caldet_action_move to onMove,
        R.string.caldet_action_remove to onRemove,
        R.string.caldet_action_clear_selection to onClearSelection,
        R.string.caldet_action_cover_photos to onChangeCoverPhotos,
        R.string.caldet_action_cover_title to onChangeCoverTitle,
        R.string.caldet_action_cover_color to onCoverColor,
        R.string.caldet_action_background_color to onBackgroundColor,
        R.string.caldet_action_fonts to onFonts,
        R.string.caldet_action_settings to onGeneralSettings,
    )
    // The scroll state is remembered, so the row keeps its scroll position across recompositions,
    // such as when enabled turns true.
    Row(
        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        // Each Pair is destructured into its label resource id and its click callback.
        actions.forEach { (label, onClick) ->
            TextButton(onClick = onClick, enabled = enabled) {
                // The label is resolved from its resource id during composition, so it follows the
                // current locale.
                Text(stringResource(label))
            }
        }
    }
}
