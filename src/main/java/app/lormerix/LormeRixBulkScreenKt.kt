/*
 * Builds the review screen for entries made from picked image groups before they are saved in
 * bulk, driven by an EntryBulkViewModel. LormeRixBulkScreen collects the view model's state and
 * renders it through StateLayout. Once data is present, it draws the content, keeps the view
 * model's trip in step with the navigation model's selected trip, and passes a saved result on.
 * ViewModelLauncher starts entry preparation no matter which state is shown. The
 * isSaveAsSingeEntry flag is read by the save-as picker, by the entry list and by the save button
 * label. Deleting edits the entries list state directly from the UI, while merge and save calls go
 * through the view model.
 */
package app.lormerix

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.resources6.DrawableIds
import app.resources6.StringIds
import app.theme2.ButtonSize
import app.theme2.talretorTypography
import app.theme2.Radius
import app.ui.DateFormatter
import com.evrolor.common.ui.state.StateLayout
import com.evrolor.talretor.db.room.entities.ImageContentEntity
import com.evrolor.talretor.db.room.entities.EntryEntity
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.image.beans.ImageGroup
import com.evrolor.talretor.db.room.entities.VideoContentEntity
import com.evrolor.talretor.ui.lormerix.EntryBulkItem
import ui.customviews.TalretorActionItemsColumn
import ui.customviews.TalretorButton
import ui.customviews.TalretorPrimaryButton
import ui.customviews.TalretorTextButton
import ui.customviews.TalretorText
import ui.customviews.AppToolbarWithBackButton
import ui.customviews.TalretorListActionItem
import ui.customviews.PickerWithDropdownMenu
import ui.media.MediaContentItem

/**
 * Helps load trips and select correct one
 */
@Composable
private fun TripSelectionLinking(
    navigationState: LormeRixViewModel.UiModel,
    viewModel: EntryBulkViewModel,
) {

    // Reading through the delegate subscribes this composable to the navigation model's selected
    // trip, so a new pick causes recomposition.
    val selectedTrip by navigationState.selectedTrip

    // Keyed on the trip value, so the effect restarts and calls setTrip on first composition and
    // again for every later trip change. It is composed inside the StateLayout data branch, so it
    // only runs while data is shown.
    LaunchedEffect(selectedTrip) {

        viewModel.setTrip(selectedTrip)
    }
}

/**
 * Helps load entries to display them correctly
 */
@Composable
fun ViewModelLauncher(
    navigationState: LormeRixViewModel.UiModel,
    viewModel: EntryBulkViewModel,
    groups: List<ImageGroup>,
) {

    // The constant key never changes, so prepareEntries runs once while this composable stays in
    // composition; new groups passed on recomposition do not start it again.
    LaunchedEffect(true) {

        // The selected trip is read once at launch, as a snapshot; later trip changes reach the
        // view model through TripSelectionLinking instead.
        viewModel.prepareEntries(
            groups,
            navigationState.selectedTrip.value,
            navigationState.trips
        )
    }
}

/**
 * Top-level screen. Navigation and editing are left to the caller's callbacks, while saving,
 * merging and trip updates are sent to the view model.
 */
@Composable
fun LormeRixBulkScreen(
    groups: List<ImageGroup>,
    navigationState: LormeRixViewModel.UiModel,
    viewModel: EntryBulkViewModel = hiltViewModel(),
    onBackClick: () -> Unit,
    onEditClick: (index: EntryBulkItem) -> Unit,
    onSaved: (List<EntryEntity>) -> Unit,
    onChangeTripClick: (LocalTripItem) -> Unit,
) {

    // Collection pauses while the lifecycle is below its minimum active state, so the screen only
    // reacts to state updates while it is visible.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // The data lambda casts its value to EntryBulkViewModel.UiModel, so the view model's data
    // state must carry that type, or the cast throws.
    StateLayout(
        uiState,
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
    ) { data ->
        val screen = data as EntryBulkViewModel.UiModel

        LormeRixBulkScreenContent(
            uiModel = screen,
            onSaveClick = { viewModel.submitBulkCreate() },
            onEditClick = onEditClick,
            onMergePrevious = { viewModel.moveEntryUp(it) },
            onMergeNext = { viewModel.moveEntryDown(it) },
            onChangeTripClick = onChangeTripClick,
            onBackClick = onBackClick,
        )

        // Placed in the data branch, so trip syncing starts only after entries have been prepared.
        TripSelectionLinking(
            navigationState = navigationState,
            viewModel = viewModel,
        )

        OnSaved(
            state = screen.isSaved,
            onSaved = onSaved,
        )
    }

    // Placed outside StateLayout so it is composed in every state; it is what starts the loading
    // that later yields data.
    ViewModelLauncher(
        navigationState = navigationState,
        viewModel = viewModel,
        groups = groups,
    )
}

@Composable
private fun LormeRixBulkScreenContent(
    uiModel: EntryBulkViewModel.UiModel,
    onSaveClick: () -> Unit,
    onEditClick: (index: EntryBulkItem) -> Unit,
    onMergePrevious: (index: EntryBulkItem) -> Unit,
    onMergeNext: (index: EntryBulkItem) -> Unit,
    onChangeTripClick: (LocalTripItem) -> Unit,
    onBackClick: () -> Unit,
) {

    Column(
        modifier = Modifier.fillMaxSize(),
    ) {

        AppToolbarWithBackButton(
            title = stringResource(StringIds.main_capture),
            modifier = Modifier.padding(horizontal = 16.dp),
            onBackButtonClick = onBackClick,
        )

        Box(
            modifier = Modifier.fillMaxSize()
        ) {

            // Entries are spaced 40dp apart; the list fills the Box, with the save button drawn on
            // top of it.
            LazyColumn(
                contentPadding = PaddingValues(vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(40.dp),
            ) {

                // The first row holds the trip picker and the save-as choice, ahead of the entry
                // items.
                item {
                    TalretorActionItemsColumn(
                        modifier = Modifier.padding(horizontal = 16.dp),
                    ) {
                        TripPickerListActionItem(uiModel.trip, onChangeTripClick)
                        SaveAsActionItem(uiModel.isSaveAsSingeEntry, uiModel.entries)
                    }
                }

                // Adds one merged item or one item per entry, depending on the save-as choice.
                entries(uiModel, onEditClick, onMergePrevious, onMergeNext)

                // Leaves room below the last entry for the save button
                item {
                    Spacer(modifier = Modifier.height(80.dp))
                }
            }

            // Aligned to the Box bottom, so it overlays the list instead of taking layout space;
            // the trailing spacer keeps the last entry reachable.
            TalretorPrimaryButton(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                text = saveText(uiModel),
                size = ButtonSize.LARGE,
                onClick = onSaveClick,
            )
        }
    }
}

/**
 * Forwards a saved result exactly once. The effect is keyed on the result value: a non-null list
 * calls onSaved, then resetting it to null changes the key, and the restarted effect finds null
 * and does nothing. This keeps later recompositions from calling onSaved again.
 */
@Composable
private fun OnSaved(
    state: MutableState<List<EntryEntity>?>,
    onSaved: (List<EntryEntity>) -> Unit,
) {

    LaunchedEffect(state.value) {

        state.value?.let(onSaved)

        state.value = null
    }
}

/**
 * A true choice means saving as a single entry. Both the menu labels and the subtitle use the
 * current size of entries as the plural count for the many option.
 */
@Composable
private fun SaveAsActionItem(
    choice: MutableState<Boolean>,
    entries: MutableState<List<MutableState<EntryBulkItem?>>>,
) {

    PickerWithDropdownMenu(
        pickerDropdownItems = listOf(true, false),
        translation = {

            if(it) {
                stringResource(
                    StringIds.entry_edit_save_entry_one,
                    1
                )
            } else {
                stringResource(
                    StringIds.entry_edit_save_entry_many,
                    entries.value.size
                )
            }
        },
        onPickerDropdownClick = { choice.value = it },
    ) { showMenu ->

        val current = if(choice.value) {
            stringResource(
                StringIds.entry_edit_entry_one
            )
        } else {
            stringResource(
                StringIds.entry_edit_entry_many,
                entries.value.size
            )
        }

        // Tapping the row opens the dropdown supplied by PickerWithDropdownMenu; the trailing
        // content is left empty.
        TalretorListActionItem(
            icon = DrawableIds.icon_shuffle_v2,
            title = stringResource(StringIds.main_save_as),
            subtitle = current,
            onClick = showMenu
        ) {}
    }
}

/**
 * Adds the entry rows to the LazyColumn, either as one merged item or as one item per entry.
 */
private fun LazyListScope.entries(
    uiModel: EntryBulkViewModel.UiModel,
    onEditClick: (index: EntryBulkItem) -> Unit,
    onMergePrevious: (index: EntryBulkItem) -> Unit,
    onMergeNext: (index: EntryBulkItem) -> Unit,
) {

    if(uiModel.isSaveAsSingeEntry.value) {
        item {
            // When no merged entry exists yet, the item slot is still added but draws nothing.
            if (uiModel.singleMergedEntry.value != null) {
                // The null check just above makes the cast hold for this composition; it narrows
                // the state object, not a copy of its value.
                @Suppress("UNCHECKED_CAST")
                val entry = uiModel.singleMergedEntry as MutableState<EntryBulkItem>

                // Delete uses list minus, which removes the first element of entries equal to
                // singleMergedEntry; if none is equal, entries stays the same.
                LormeRixBulkItem(
                    item = entry,
                    onEditClick = {
                        onEditClick(entry.value)
                    },
                    onMergePrevious = { onMergePrevious(entry.value) },
                    onMergeNext = { onMergeNext(entry.value) },
                    onDelete = {
                        val entries = uiModel.entries
                        entries.value = entries.value - uiModel.singleMergedEntry
                    },
                )
            }
        }

    } else {
        // Read once while the list content is built; reassigning entries rebuilds the items.
        val entries = uiModel
            .entries
            .value

        // No key is given, so items are identified by position, and a delete or merge shifts which
        // row state goes with which slot.
        items(entries) { entry ->
            // Every listed entry holds an item; the cast only narrows the static type.
            @Suppress("UNCHECKED_CAST")
            val bulkEntry = entry as MutableState<EntryBulkItem>

            // Delete assigns a new list without this state object, which triggers recomposition.
            // Edit and merge pass the item value current at click time, not at composition time.
            LormeRixBulkItem(
                item = bulkEntry,
                onEditClick = {
                    onEditClick(bulkEntry.value)
                },
                onMergePrevious = { onMergePrevious(bulkEntry.value) },
                onMergeNext = { onMergeNext(bulkEntry.value) },
                onDelete = {
                    val allEntries = uiModel.entries
                    allEntries.value = allEntries.value - entry
                },
            )
        }
    }
}

/**
 * Mirrors the picker labels. For example, three entries in separate mode give the many string with
 * a count of 3, and single mode always uses the one string with 1.
 */
@Composable
private fun saveText(uiModel: EntryBulkViewModel.UiModel): String =
    when (uiModel.isSaveAsSingeEntry.value) {
        true -> stringResource(StringIds.entry_edit_save_entry_one, 1)
        false -> stringResource(StringIds.entry_edit_save_entry_many, uiModel.entries.value.size)
    }

@Composable
private fun LormeRixBulkItem(
    item: State<EntryBulkItem>,
    onEditClick: () -> Unit,
    onMergePrevious: () -> Unit,
    onMergeNext: () -> Unit,
    onDelete: () -> Unit,
) {

    // Needed by DateFormatter to format the fallback title.
    val context = LocalContext.current

    // The whole card opens editing, the same as the edit button and the EDIT action.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onEditClick),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {

        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The weight makes the text column take the row width left over after the edit button.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f),
            ) {

                // An empty title becomes null through ifEmpty, so the formatted creation date is
                // shown instead. A title holding only spaces is not empty and is kept.
                val title = item.value.title.ifEmpty { null } ?: DateFormatter.formatDateAndTime(context, item.value.createDate)

                TalretorText(
                    text = title,
                    style = talretorTypography.title
                )

                // A null location shows an empty caption, which still takes up a line.
                TalretorText(
                    text = item.value.location ?: "",
                    style = talretorTypography.caption
                )
            }

            // Edited entries show a confirmed-style button; both branches open editing.
            if (item.value.isEdited) {
                TalretorButton(
                    text = stringResource(StringIds.main_edited),
                    icon = painterResource(DrawableIds.icon_check_v2),
                    onClick = onEditClick,
                )
            } else {
                TalretorTextButton(
                    text = stringResource(StringIds.button_edit),
                    onClick = onEditClick,
                )
            }
        }

        // Lists every EntryItemActions value and shows each by its enum name.
        PickerWithDropdownMenu(
            pickerDropdownItems = EntryItemActions.entries,
            itemComposable = { action ->
                TalretorText(
                    text = action.name,
                    style = talretorTypography.body
                )
            },
            onPickerDropdownClick = { action ->

                when (action) {

                    EntryItemActions.MERGE_PREVIOUS -> onMergePrevious()
                    EntryItemActions.MERGE_NEXT -> onMergeNext()
                    EntryItemActions.EDIT -> onEditClick()
                    EntryItemActions.DELETE -> onDelete()
                }
            },
            content = { showDropdown ->
                IconButton(onClick = showDropdown) {
                    Icon(
                        imageVector = Icons.Default.MoreVert,
                        contentDescription = null,
                    )
                }
            },
        )

        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // Null contents are dropped. Each item is held between 144dp and 180dp, with its
            // aspect ratio picked from its dimensions. A 4000 by 3000 image is wider than tall, so
            // it gets 1.25; a square 1000 by 1000 image fails the strict check and gets 0.8. A
            // video with missing dimensions counts them as 0, so 0 > 0 fails and gives 0.8. Any
            // other type is a fixed 144dp square.
            items(item.value.contents.filterNotNull()) { content ->

                // Landscape media is shown wider than portrait media
                val contentModifier = when (content) {
                    is ImageContentEntity -> Modifier
                        .sizeIn(
                            minWidth = 144.dp,
                            minHeight = 144.dp,
                            maxWidth = 180.dp,
                            maxHeight = 180.dp,
                        )
                        .aspectRatio(if (content.width > content.height) 1.25f else 0.8f)

                    is VideoContentEntity -> Modifier
                        .sizeIn(
                            minWidth = 144.dp,
                            minHeight = 144.dp,
                            maxWidth = 180.dp,
                            maxHeight = 180.dp,
                        )
                        .aspectRatio(
                            if ((content.video.width ?: 0) > (content.video.height ?: 0)) 1.25f else 0.8f
                        )

                    else -> Modifier.size(144.dp)
                }

                // Clipping comes after sizing, so the rounded corners follow the final item
                // bounds.
                MediaContentItem(
                    modifier = contentModifier.clip(RoundedCornerShape(Radius.M.dp)),
                    mediaContentEntry = content,
                )
            }
        }

        // The body text is skipped when empty, so no blank padded line is drawn.
        if(item.value.body.isNotEmpty()) {
            TalretorText(
                text = item.value.body,
                style = talretorTypography.body,
                modifier = Modifier.padding(horizontal = 16.dp),
            )
        }
    }
}
