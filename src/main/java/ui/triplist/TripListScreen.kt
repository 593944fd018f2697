/*
 * Shows a profile's journals in a two-column grid with pull-to-refresh, for the user's own profile
 * or someone else's. TripListScreen collects the view model's trip state and renders it through
 * StateLayout. It wires grid callbacks to private helpers that open the navigator or launch
 * activity-result contracts. Results from those contracts come back through the launchers, either
 * to reload the list or to open a timeline. A trip click stores a focused id, which
 * ScrollToFocusedJournalEffect later consumes by scrolling to that trip and clearing it.
 */
package ui.triplist

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrolor.common.ui.state.StateLayout
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.network.entities.trip.RemoteTrip
import com.evrolor.talretor.ui.addentry.AddEntryContract
import ui.customviews.TalretorText
import customviews.TextFieldInput as TalretorTextFieldInput
import ui.customviews.LifecycleUpdatesEffect
import app.base.BaseActivity
import app.theme2.talretorTypography
import nestedscroll.getActivity
import app.journal.AppNavigator
import app.resources6.R
import ui.triplist.ProfileTripsViewModel.OnboardingTask
import ui.triplist.ProfileTripsViewModel.SortOrder as OrderType
import ui.triplist.ProfileTripsViewModel.Suggestion as SearchSuggestion
import ui.triplist.ProfileTripsViewModel.UiModel
import ui.triplist.ProfileTripsViewModel.UiTripItem
import app.print.utils.journalIndex
import app.print.utils.journalTitle
import app.talvevan.TalveVanContract
import usersearch.SearchMode

/**
 * Grid index of the trip that spans both columns. It is the only index given false as
 * JournalListItem's third argument; every other index gets true.
 */
private const val TRIP_LIST_LINE = 0

/**
 * Result callback of the cover-editor launcher. A null output skips the reload, and any non-null
 * output reloads the list.
 */
private fun refreshOnDismiss(viewModel: ProfileTripsViewModel, output: TalveVanContract.TalveVanOutput?) {
    if (output != null) {
        viewModel.refresh()
    }
}

/**
 * Runs on every ON_RESUME, so returning from a timeline, user search or trip creation reloads the
 * data.
 */
private fun onResumeRefresh(viewModel: ProfileTripsViewModel) {
    viewModel.refresh()
}

/**
 * The index parameter receives a trip id, because onTripClick passes tripItem.id, and an unknown
 * id returns silently. The focused id is stored before navigating so the grid can scroll back to
 * this trip. If no activity resolves, focus is still set but nothing opens.
 */
private fun onItemClick(viewModel: ProfileTripsViewModel, index: Int, position: Int = 0, activity: BaseActivity?, intentHelper: AppNavigator) {
    val tripItem = viewModel.findTripById(index) ?: return
    viewModel.setFocusedTripId(tripItem.id)
    val tripToOpen = if (tripItem is RemoteTrip) tripItem.copy() else tripItem
    if (activity != null) {
        intentHelper.openTimeline(activity, AppNavigator.TripInfo.TripId(tripToOpen.tripId), position)
    }
}

private fun onAddEntryClick(viewModel: ProfileTripsViewModel, activity: BaseActivity?, intentHelper: AppNavigator, output: AddEntryContract.Output?) {
    // A null output or a null tripId means the add-entry flow returned nothing to open. A null
    // entry id opens the timeline at its top.
    if (output == null) return
    val tripId = output.localTripId ?: return
    // The add-entry result names the trip by its local id, so the timeline is opened through it,
    // at the added entry.
    if (activity != null) intentHelper.openTimeline(activity, AppNavigator.TripInfo.LocalTripId(tripId), output.localEntryId ?: 0)
}

/**
 * Only trips whose reference is a LocalTripItem can be invited to; other references do nothing.
 * Both INVITE_FRIENDS and INVITE_COLLABORATORS come here with the same arguments.
 */
private fun inviteToTrip(viewModel: ProfileTripsViewModel, uiTrip: UiTripItem, intentHelper: AppNavigator, context: Context) {
    val localTrip = uiTrip.reference as? LocalTripItem
    if (localTrip != null) {
        intentHelper.openUserSearch(context, localTrip.tripId, localTrip.localTripId, localTrip.title, SearchMode.INVITE_TRIP)
    }
}

private fun editTripCover(
    viewModel: ProfileTripsViewModel,
    uiTrip: UiTripItem,
    talveVanLauncher: ActivityResultLauncher<TalveVanContract.TalveVanInput>,
) {
    // The editor opens only for local trip references. Its result reaches the talveVanLauncher
    // callback, which calls refreshOnDismiss.
    val localTrip = uiTrip.reference as? LocalTripItem
    if (localTrip != null) {
        talveVanLauncher.launch(TalveVanContract.TalveVanInput(localTrip))
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TripListScreen(
    modifier: Modifier = Modifier,
    intentHelper: AppNavigator,
    viewModel: ProfileTripsViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, so the state stops updating in the
    // background.
    val uiState by viewModel.tripsState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // If the context's activity is not a BaseActivity, this is null and every navigation callback
    // below does nothing.
    val activity = context.getActivity() as? BaseActivity
    // Both launchers are registered on every composition, outside StateLayout's content, so they
    // exist whichever state is shown.
    val talveVanLauncher = rememberLauncherForActivityResult(
        contract = TalveVanContract()
    ) { result ->
        refreshOnDismiss(viewModel, result)
    }
    val addEntryLauncher = rememberLauncherForActivityResult(
        contract = AddEntryContract()
    ) { output ->
        onAddEntryClick(viewModel, activity, intentHelper, output)
    }
    // StateLayout picks what to render. The content lambda receives data only for the loaded state
    // and casts it to UiModel, so any other data type throws ClassCastException. Retry calls
    // refresh() with no argument, unlike the pull gesture.
    StateLayout(
        state = uiState,
        onRetry = viewModel::refresh,
        modifier = modifier,
        onConfirm = viewModel::resetState,
    ) { data ->
        val uiModel = data as UiModel
        val isRefreshing by viewModel.refreshing.collectAsStateWithLifecycle()
        // The pull gesture passes true to refresh; retry, resume and cover results use the
        // default.
        val pullRefreshState = rememberPullRefreshState(isRefreshing, onRefresh = { viewModel.refresh(true) })
        TripListScreenContent(
            uiModel = uiModel,
            pullRefreshState = pullRefreshState,
            onTripClick = { tripItem ->
                onItemClick(viewModel, tripItem.id, activity = activity, intentHelper = intentHelper)
            },
            onTaskClick = { uiTrip, task ->
                viewModel.applySuggestedTask(uiTrip, task, false)
                when (task) {
                    OnboardingTask.EDIT_COVER -> editTripCover(viewModel, uiTrip, talveVanLauncher)
                    OnboardingTask.INVITE_FRIENDS -> inviteToTrip(viewModel, uiTrip, intentHelper, context)
                    // Add-entry starts only for local trips. Its output goes to onAddEntryClick,
                    // which opens the new entry's timeline.
                    OnboardingTask.ADD_ENTRY -> (uiTrip.reference as? LocalTripItem)?.let { addEntryLauncher.launch(AddEntryContract.Input(it.localTripId)) }
                    OnboardingTask.INVITE_COLLABORATORS -> inviteToTrip(viewModel, uiTrip, intentHelper, context)
                }
            },
            onTaskDismiss = { trip, task -> viewModel.applySuggestedTask(trip, task, true) },
            onAddJournalClick = {
                if (activity != null) {
                    intentHelper.startTripCreation(activity)
                }
            },
            onFirstJournalClick = {
                if (activity != null) {
                    // Only the empty-state path is tracked; the search bar's add button starts
                    // creation without tracking.
                    viewModel.trackingHelper.trackButton("onboarding_task_first_journal")
                    intentHelper.startTripCreation(activity)
                }
            },
            onSearchQueryChanged = viewModel::searchTrips,
            onSearchSuggestionSelected = viewModel::toggleSuggestion,
            onOrderTypeChanged = viewModel::changeSortOrder,
            onSearchHighlighted = { value ->
                if (value) {
                    viewModel.trackingHelper.trackButton("journals_search_highlighted")
                }
            },
        )
        // Sits in StateLayout's content scope, aligned top-centre over the grid, and reads the
        // same refreshing flag as the pull state.
        PullRefreshIndicator(isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }
    // Reloads on each resume, including the first after the screen is shown.
    LifecycleUpdatesEffect { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            onResumeRefresh(viewModel)
        }
    }
}

@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
private fun TripListScreenContent(
    modifier: Modifier = Modifier,
    uiModel: UiModel,
    pullRefreshState: PullRefreshState,
    onTripClick: (UiTripItem) -> Unit,
    onTaskClick: (UiTripItem, OnboardingTask) -> Unit,
    onTaskDismiss: (UiTripItem, OnboardingTask) -> Unit,
    onAddJournalClick: () -> Unit,
    onFirstJournalClick: () -> Unit,
    onSearchQueryChanged: (TalretorTextFieldInput) -> Unit,
    onSearchSuggestionSelected: (SearchSuggestion<*>) -> Unit,
    onOrderTypeChanged: (OrderType) -> Unit,
    onSearchHighlighted: (Boolean) -> Unit,
) {
    val gridState = rememberLazyGridState()
    // The 100dp top and bottom padding leaves room above and below the grid content.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier.pullRefresh(pullRefreshState).fillMaxSize(),
        state = gridState,
        contentPadding = PaddingValues(start = 16.dp, top = 100.dp, end = 16.dp, bottom = 100.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalArrangement = Arrangement.spacedBy(21.dp),
    ) {
        // Full-width title. For the user's own profile it is just the journals string; for others
        // it is prefixed with the profile's first name.
        item(span = { GridItemSpan(2) }) {
            val title = when (uiModel.isMyProfile) {
                true -> stringResource(R.string.main_journals)
                false -> "${uiModel.userProfile?.firstName} ${stringResource(R.string.main_journals)}"
            }
            TalretorText(title, talretorTypography.title)
        }
        // The check uses allTrips, not filteredTrips. A search that matches nothing therefore
        // keeps the search bar and an empty grid instead of showing the placeholder.
        if (uiModel.allTrips.isEmpty()) {
            item(span = { GridItemSpan(2) }) {
                EmptyJournalPlaceholder(Modifier.fillMaxWidth(), onFirstJournalClick)
            }
        } else {
            item(span = { GridItemSpan(2) }) {
                JournalsSearchBar(
                    Modifier.fillMaxWidth(),
                    uiModel,
                    onSearchQueryChanged,
                    onOrderTypeChanged,
                    onAddJournalClick,
                    onSearchHighlighted,
                    onSearchSuggestionSelected,
                )
            }
            // Keys are trip ids, which lets animateItemPlacement animate reordering when the sort
            // or filter changes; ids must be unique. Spans: index 0 fills a row, then indexes 1
            // and 2 share one, 3 and 4 the next, and so on.
            itemsIndexed(
                items = uiModel.filteredTrips,
                key = { _, trip -> trip.id },
                span = { index, _ -> GridItemSpan(if (index == 0) 2 else 1) },
            ) { index, trip ->
                JournalListItem(
                    Modifier.fillMaxWidth()
                        .animateItemPlacement()
                        .semantics {
                            // Semantics values let tests find an item by its position and title.
                            journalIndex = index
                            journalTitle = trip.title.value
                            testTag = "JournalListItem"
                        },
                    trip,
                    index != TRIP_LIST_LINE,
                    { onTripClick(trip) },
                    { task -> onTaskClick(trip, task) },
                    { task -> onTaskDismiss(trip, task) },
                )
            }
        }
    }
    // Shares gridState with the grid above so it can scroll it.
    ScrollToFocusedJournalEffect(uiModel, gridState)
}

@Composable
private fun ScrollToFocusedJournalEffect(
    uiModel: UiModel,
    gridState: LazyGridState,
) {
    // Re-runs whenever the focused id changes. The null written at the end triggers one more run,
    // which returns at once.
    LaunchedEffect(uiModel.focusedTrip.value) {
        val id = uiModel.focusedTrip.value ?: return@LaunchedEffect
        // Example: a focused trip at filteredTrips index 3 becomes grid item 5, after the title at
        // 0 and the search bar at 1.
        val index = uiModel.filteredTrips.indexOfFirst { it.id == id }
        // Offset by the header and toolbar items placed before the trips
        gridState.animateScrollToItem(index + 2)
        // Clearing the id makes the scroll happen once per click instead of on every return to
        // this screen.
        uiModel.focusedTrip.value = null
    }
}
