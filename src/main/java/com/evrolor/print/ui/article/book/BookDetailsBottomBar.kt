/*
 * Builds the page editor's bottom bar as a horizontally scrolling row of text buttons, driven by
 * the view model's actions state. The state supplies the focused page and the selected frames.
 * Label and callback pairs are gathered in a list whose order sets the button order. Each tap runs
 * the callback the caller passed in.
 */
package com.evrolor.print.ui.article.book

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.Modifier

/**
 * The page editor's actions for the focused page and the selected frames: with a frame selected,
 * what can be done to it; else what the page offers (layouts, colour, photos, a warning; a special
 * month or year-in-review page its title, photos and shuffle).
 */
@Composable
fun BookDetailsBottomBar(
    viewModel: BookViewModel,
    onEditElement: () -> Unit,
    onEditPhoto: () -> Unit,
    onReplacePhoto: () -> Unit,
    onEditMap: () -> Unit,
    onEditTitle: () -> Unit,
    onDelete: () -> Unit,
    onMove: () -> Unit,
    onAddFullScreen: () -> Unit,
    onRemoveFullScreen: () -> Unit,
    onPickLayout: () -> Unit,
    onQualityWarning: () -> Unit,
    onShuffle: () -> Unit,
    onPickPictures: () -> Unit,
    onAddElement: () -> Unit,
    onShowHiddenElements: () -> Unit,
    onShowMapStyles: () -> Unit,
    onShowColorAndStyle: () -> Unit,
    onShowBookStyle: () -> Unit,
    onShowFonts: () -> Unit,
    onShowBookOptions: () -> Unit,
    onOpenPageEditor: () -> Unit,
    onOpenPageSettings: () -> Unit,
    onOpenPagesOverview: () -> Unit,
    onHideDate: () -> Unit,
    onHideMap: () -> Unit,
    onHideStats: () -> Unit,
    onHideOverviewStats: () -> Unit,
    onHideProfilePictures: () -> Unit,
    onHideStamp: () -> Unit,
    onShowOverviewStats: () -> Unit,
    onShowProfilePictures: () -> Unit,
) {
    // remember keeps one flow across recompositions, so a new one is not collected each time;
    // starting from the LiveData's current value lets the first frame show buttons at once.
    val state by remember { viewModel.actionsState.asFlow() }.collectAsStateWithLifecycle(viewModel.actionsState.value)
    // With no page in the state the composable returns before drawing anything, leaving the bar
    // empty.
    val page = state?.page ?: return
    val selected = state?.selectedFrames.orEmpty()
    // singleOrNull gives a frame only when exactly one is selected; with two selected, frame is
    // null and just Move here and Delete are offered.
    val frame = selected.singleOrNull()?.frame
    val actions = mutableListOf<Pair<String, () -> Unit>>()
    // The first matching branch wins, so a picture or map frame never also gets the plain Edit.
    when {
        frame != null && frame.isPicture -> actions += listOf("Edit photo" to onEditPhoto, "Replace" to onReplacePhoto, "Full page" to onAddFullScreen, "Remove full page" to onRemoveFullScreen)
        frame != null && frame.isMap -> actions += listOf("Edit map" to onEditMap, "Map style" to onShowMapStyles)
        frame != null -> actions += "Edit" to onEditElement
    }
    // Any selection replaces all the page actions below.
    if (selected.isNotEmpty()) actions += listOf("Move here" to onMove, "Delete" to onDelete)
    else {
        // These checks are independent, so a page matching several of them adds each group, in
        // this order.
        if (page.isCover()) actions += listOf("Title" to onEditTitle, "Photos" to onPickPictures, "Shuffle" to onShuffle)
        if (page.isSpecialMonth || page.isYearInReviewLeft) actions += "Title" to onEditTitle
        if (page.isYearInReviewRight) actions += listOf("Photos" to onPickPictures, "Shuffle" to onShuffle)
        if (page.isContent()) actions += listOf("Layouts" to onPickLayout, "Colour" to onShowColorAndStyle, "Add" to onAddElement, "Page" to onOpenPageSettings)
        if (page.containsQualityWarning || page.isEmptyContent) actions += "Warning" to onQualityWarning
        // These four always close the bar when no frame is selected.
        actions += listOf("Hidden" to onShowHiddenElements, "Themes" to onShowFonts, "Content" to onShowBookOptions, "Pages" to onOpenPagesOverview)
    }
    Row(Modifier.horizontalScroll(rememberScrollState())) {
        actions.forEach { (label, action) -> TextButton(onClick = action) { Text(label) } }
    }
}
