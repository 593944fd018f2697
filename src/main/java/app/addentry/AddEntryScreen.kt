/*
 * Builds the add-entry tab as a single LazyColumn fed by the view model's uiState and
 * quickAddState flows. A header and a browse button always show. Everything below them depends on
 * uiState's data: it is absent while there is none, reduced to a permission request when
 * hasTripFilter is false, and otherwise made of tips, suggestions and a feedback link. Suggestion
 * taps go out to the caller, while quick add and dismiss go back to the view model. The view model
 * reports a quick-added entry through quickAddState, and an effect passes it on to onEntryAdded.
 */
package app.addentry

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources6.StringIds
import app.theme2.talretorTypography
import com.evrolor.talretor.R
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.evrolor.talretor.db.room.entities.LocalEntryItem
import com.evrolor.talretor.db.room.entities.LocalTripItem
import ui.customviews.AppToolbarWithBackButton
import ui.customviews.TalretorPrimaryButton
import ui.customviews.TalretorSecondaryButton
import ui.customviews.TalretorText
import ui.customviews.TalretorTextButton

/**
 * The add-entry tab: a button to pick photos and videos, then the entries suggested from recent
 * device photos. A suggestion opens in the entry editor, is added to the current trip at once, or
 * is dismissed. The privacy and swipe tips show until dismissed; without photo access the screen
 * asks for it instead of listing suggestions.
 */
@Composable
fun AddEntryScreen(
    modifier: Modifier = Modifier,
    viewModel: EntrySuggestionsViewModel,
    onBrowseClick: (Int?) -> Unit,
    onEntrySuggestionClick: (AddEntrySuggestionUiModel) -> Unit,
    onEntryAdded: (LocalEntryItem, LocalTripItem) -> Unit,
    onPhotosPermissionAllowAccessClick: () -> Unit,
    onEntrySuggestionFeedback: () -> Unit,
    onBackButtonClick: () -> Unit,
) {
    // Both flows are read as Compose state, so each new value recomposes the screen.
    val state by viewModel.uiState.collectAsState()
    val quickAdded by viewModel.quickAddState.collectAsState()

    // Keyed on the view model, the suggestion job starts when the screen enters composition. It
    // starts again only if the screen returns or the view model instance changes.
    LaunchedEffect(viewModel) {
        viewModel.startSuggestionJob()
    }
    // An entry added from a suggestion is reported once, then the pair is cleared.
    LaunchedEffect(quickAdded) {
        // The effect restarts whenever quickAdded changes; a null value passes nothing on.
        quickAdded?.let { (entry, trip) ->
            onEntryAdded(entry, trip)
            viewModel.selectedEntryState.value = null
        }
    }

    // Data may be null, for example before the first load; then only the header and the browse
    // button appear.
    val uiModel = state.data
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        item {
            // Opened from the timeline, the header is a toolbar with a back button; as a tab it is
            // a plain title.
            if (uiModel?.isFromTimeline == true) {
                AppToolbarWithBackButton(
                    title = stringResource(StringIds.entry_new_entry),
                    onBackButtonClick = onBackButtonClick,
                )
            } else {
                TalretorText(
                    text = stringResource(StringIds.entry_new_entry),
                    style = talretorTypography.title,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
                )
            }
        }
        item {
            // Browsing is started with null, so no value is passed along to onBrowseClick.
            TalretorPrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = stringResource(StringIds.custom_page_add_photos),
                onClick = { onBrowseClick(null) },
            )
        }
        // Leaving the builder early keeps the items declared above it and adds nothing more.
        if (uiModel == null) return@LazyColumn
        if (!uiModel.hasTripFilter) {
            // Without photo access there are no suggestions to show, only the request for it.
            item {
                TalretorSecondaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    text = stringResource(R.string.add_entry_allow_photo_access),
                    onClick = onPhotosPermissionAllowAccessClick,
                )
            }
            return@LazyColumn
        }
        // The privacy tip can show even when there are no suggestions. The swipe tip, the heading,
        // the list and the feedback link all need at least one suggestion.
        if (uiModel.showPrivacyDismissTip) {
            item {
                TipCard(
                    title = stringResource(StringIds.entry_suggestions_privacy_title),
                    description = stringResource(StringIds.entry_suggestions_privacy_description),
                    onDismiss = { viewModel.dismissPrivacyTutorial() },
                )
            }
        }
        if (uiModel.suggestions.isNotEmpty()) {
            if (uiModel.showSwipeToAddOnboarding) {
                item {
                    TipCard(
                        title = stringResource(StringIds.entry_suggestions_swipe_info_title),
                        description = stringResource(StringIds.entry_suggestions_swipe_info_description),
                        onDismiss = { viewModel.dismissSwipeTutorial() },
                    )
                }
            }
            item {
                TalretorText(
                    text = stringResource(StringIds.entry_suggestions_recent_suggestions),
                    style = talretorTypography.title,
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
            }
            // Each row's callbacks capture that row's suggestion, so quick add and dismiss act on
            // the suggestion shown.
            items(uiModel.suggestions) { suggestion ->
                SuggestionItem(
                    suggestion = suggestion,
                    onClick = { onEntrySuggestionClick(suggestion) },
                    onQuickAdd = { viewModel.quickAddSuggestion(suggestion) },
                    onDismiss = { viewModel.dismissSuggestion(suggestion) },
                )
            }
            item {
                TalretorTextButton(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = stringResource(R.string.add_entry_suggestions_feedback),
                    onClick = onEntrySuggestionFeedback,
                )
            }
        }
    }
}

/**
 * The whole card is the dismiss target; tapping anywhere on it calls onDismiss.
 */
@Composable
private fun TipCard(title: String, description: String, onDismiss: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clickable(onClick = onDismiss),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        TalretorText(text = title, style = talretorTypography.title)
        TalretorText(text = description, style = talretorTypography.body)
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun SuggestionItem(
    suggestion: AddEntrySuggestionUiModel,
    onClick: () -> Unit,
    onQuickAdd: () -> Unit,
    onDismiss: () -> Unit,
) {
    // clickable comes before padding, so the tap area also covers the horizontal padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        TalretorText(text = suggestion.formattedDateAndTime, style = talretorTypography.bodyBold)
        TalretorText(text = suggestion.countText, style = talretorTypography.caption)
        // Thumbnails scroll sideways, each cropped to a 72 dp square with rounded corners and
        // loaded from its uri by Glide.
        LazyRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            items(suggestion.images) { image ->
                GlideImage(
                    model = image.uri,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(72.dp)
                        .clip(RoundedCornerShape(8.dp)),
                )
            }
        }
        // Dismiss sits before quick add, and both act without opening the editor.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TalretorSecondaryButton(
                text = stringResource(StringIds.entry_suggestion_dismiss),
                onClick = onDismiss,
            )
            TalretorPrimaryButton(
                text = stringResource(StringIds.entry_suggestion_quick_add),
                onClick = onQuickAdd,
            )
        }
    }
}
