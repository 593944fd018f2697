/*
 * Hosts a two-screen entry-editing flow inside a state layout driven by the view model's UI state.
 * The type of the initialisation result picks the start screen: a left value opens the
 * single-entry editor, and a right value opens the bulk list of image groups. Editing a bulk item
 * navigates to the editor and hands the item over through saved state. Saving it pops back and
 * returns the edited reference under a second saved-state key. Saving a plain entry in the editor
 * leaves the flow through onSaved.
 */
package app.lormerix

import android.os.Parcelable
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.ui.compose.addAnimatedComposable
import com.evrolor.common.Either
import com.evrolor.common.ui.state.StateLayout
import com.evrolor.image.beans.ImageGroup
import com.evrolor.talretor.db.room.entities.LocalEntryItem
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.ui.lormerix.EntryBulkItem
import com.evrolor.talretor.ui.lormerix.ManagedEntryReference

@Composable
internal fun LormeRixNavGraph(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    viewModel: LormeRixViewModel = hiltViewModel(),
    onTripChangeClick: (LocalTripItem, List<LocalTripItem>) -> Unit,
    onSaved: (List<LocalEntryItem>) -> Unit,
    onBack: () -> Unit,
) {
    // The state is collected with lifecycle awareness, so collection pauses while the host is
    // below the started state.
    val state by viewModel.getUiStateFlow().collectAsStateWithLifecycle()

    BackHandler(onBack = onBack)

    StateLayout(
        state = state,
        modifier = modifier,
        onRetry = { viewModel.clearState() },
    ) { data ->
        val model = data as LormeRixViewModel.UiModel
        // For example, a Left holding one reference starts on the editor, and a Right holding
        // image groups starts on the bulk list.
        val route = if (model.initialisationResult is Either.Left<*>) {
            LormeRixDestination.LormeRix.route
        } else {
            LormeRixDestination.BulkEntries.route
        }
        NavHost(
            navController = navController,
            startDestination = route,
        ) {
            // Both routes wrap the trip callback so the caller gets the chosen trip together with
            // the model's full trip list.
            bulkEntriesRoute(
                navController,
                model,
                onTripChangeClick = { onTripChangeClick(it, model.trips) },
                onSaved,
                onBack,
            )
            // The editor saves one entry at a time, so it is wrapped in a one-element list to
            // match the shared onSaved signature.
            lormeRixRoute(
                navController,
                model,
                onTripChangeClick = { onTripChangeClick(it, model.trips) },
                onSaved = { onSaved(listOf(it)) },
                onBack,
            )
        }
    }
}

internal fun NavGraphBuilder.bulkEntriesRoute(
    navController: NavHostController,
    model: LormeRixViewModel.UiModel,
    onTripChangeClick: (LocalTripItem) -> Unit,
    onSaved: (List<LocalEntryItem>) -> Unit,
    onBack: () -> Unit,
) {
    addAnimatedComposable(
        route = LormeRixDestination.BulkEntries.route,
    ) { backStack ->
        @Suppress("UNCHECKED_CAST")
        val items = (model.initialisationResult as Either.Right<List<ImageGroup>>).value
        // This stays null until the editor pops back and writes an edited bulk item into this
        // entry's saved state.
        val result: ManagedEntryReference<LocalEntryItem>? =
            backStack.savedStateHandle.get("manage_entry_edit_result")
        val viewModel = hiltViewModel<EntryBulkViewModel>()
        LormeRixBulkScreen(
            groups = items,
            navigationState = model,
            viewModel = viewModel,
            onBackClick = {
                // Leave the flow only when there is nothing left to pop
                if (!navController.popBackStack()) {
                    onBack()
                }
            },
            onEditClick = {
                navController.navigate(LormeRixDestination.LormeRix.route)
                with(navController.currentBackStackEntry?.savedStateHandle) {
                    // This is set after navigate, so currentBackStackEntry is already the editor's
                    // entry, and the editor reads this key from its own saved state.
                    this?.set("manage_entry_reference", it)
                }
            },
            onSaved = onSaved,
            onChangeTripClick = onTripChangeClick,
        )
        // Keyed on the result, so each new edited reference reaches the bulk view model once
        // rather than on every recomposition.
        LaunchedEffect(result) {
            if (result != null) {
                viewModel.updateReference(result)
            }
        }
    }
}

internal fun NavGraphBuilder.lormeRixRoute(
    navController: NavHostController,
    model: LormeRixViewModel.UiModel,
    onTripChangeClick: (LocalTripItem) -> Unit,
    onSaved: (LocalEntryItem) -> Unit,
    onBack: () -> Unit,
) {
    addAnimatedComposable(
        route = LormeRixDestination.LormeRix.route,
    ) { backStack ->
        val bulkItem = backStack.savedStateHandle.get<EntryBulkItem>("manage_entry_reference")
        // An item handed over from the bulk list takes priority; otherwise the editor is the start
        // screen and the model's Left value holds the reference to edit.
        val reference = bulkItem?.toManagedEntryReference()
            ?: model.initialisationResult.let {
                @Suppress("UNCHECKED_CAST")
                (it as Either.Left<ManagedEntryReference<Parcelable>>).value
            }
        LormeRixScreen(
            reference = reference,
            navigationState = model,
            onBackClick = {
                // Leave the flow only when there is nothing left to pop
                if (!navController.popBackStack()) {
                    onBack()
                }
            },
            onSaved = { editedReference ->
                when (editedReference.reference) {
                    is EntryBulkItem -> {
                        // The pop must come first so the result written next lands on the bulk
                        // list's entry, where bulkEntriesRoute reads it.
                        navController.popBackStack()
                        with(navController.currentBackStackEntry?.savedStateHandle) {
                            this?.set("manage_entry_edit_result", editedReference)
                        }
                    }

                    is LocalEntryItem -> {
                        // A plain entry is not returned to a list; it goes straight to the caller.
                        onSaved(editedReference.reference)
                    }
                }
            },
            onTripChangeClick = { onTripChangeClick(model.selectedTrip.value) },
        )
    }
}
