package app.lormerix

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.resources.R
import com.evrolor.common.ui.state.StateLayout
import com.evrolor.image.beans.ImageGroup
import com.evrolor.talretor.db.room.entities.LocalEntryItem
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.ui.lormerix.EntryBulkItem
import ui.customviews.TalretorPrimaryButton

/**
 * The picked images grouped into moments, one row per group: a row opens that moment in the
 * editor, the trip chip asks for another trip, and saving stores every moment on the trip.
 */
@Composable
fun EntryBulkScreen(
    images: List<ImageGroup>,
    model: LormeRixViewModel.UiModel,
    viewModel: EntryBulkViewModel,
    onBackNav: () -> Unit,
    onEntryClick: (EntryBulkItem) -> Unit,
    onSaveAndFinish: (List<LocalEntryItem>) -> Unit,
    onTripChangeClick: (LocalTripItem) -> Unit,
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val trip = model.selectedTrip.value
    // prepareEntries runs once per view model, so returning from the editor keeps the edits.
    LaunchedEffect(images) { viewModel.prepareEntries(images, trip, model.trips) }
    // A trip picked in the sheet lands in the flow's model; the bulk save uses its own copy.
    LaunchedEffect(trip) { viewModel.setTrip(trip) }

    Column(modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding()) {
        LormeRixTopBar(stringResource(R.string.lormerix_bulk_title), onBackNav)
        StateLayout(state = uiState, modifier = Modifier.weight(1f)) { data ->
            val bulk = data as EntryBulkViewModel.UiModel
            val saved = bulk.isSaved.value
            LaunchedEffect(saved) {
                if (saved != null) onSaveAndFinish(saved)
            }
            Column(modifier = Modifier.fillMaxSize()) {
                TripChip(bulk.trip.value ?: trip, onTripChangeClick)
                LazyColumn(modifier = Modifier.weight(1f)) {
                    items(bulk.entries.value) { state ->
                        state.value?.let { entry -> EntryBulkRow(entry, onEntryClick) }
                    }
                }
                TalretorPrimaryButton(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    text = stringResource(R.string.lormerix_save_all),
                ) {
                    viewModel.submitBulkCreate()
                }
            }
        }
    }
}

@Composable
private fun EntryBulkRow(entry: EntryBulkItem, onEntryClick: (EntryBulkItem) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().clickable { onEntryClick(entry) }.padding(16.dp)) {
        Text(formatEntryDate(entry.createDate))
        entry.location?.let { Text(it) }
        if (entry.title.isNotEmpty()) Text(entry.title)
        if (entry.body.isNotEmpty()) Text(entry.body)
        Text(stringResource(R.string.lormerix_media_count, entry.contents.size))
        MediaTiles(entry.contents)
    }
    Divider()
}
