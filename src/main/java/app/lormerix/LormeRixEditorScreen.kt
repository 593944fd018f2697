package app.lormerix

import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.resources.R
import app.theme2.talretorColors
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.db.room.entities.VideoContentEntity
import com.evrolor.talretor.ui.lormerix.ManagedEntryReference
import java.text.DateFormat
import java.util.Date
import ui.customviews.TalretorPrimaryButton

/**
 * Editor of one moment: its title and text, its date, trip and media. Saving goes through the
 * flow's view model (the activity's), which stores the entry and hands the edited reference to
 * onEditClick.
 */
@Composable
fun LormeRixScreen(
    reference: ManagedEntryReference<Parcelable>,
    model: LormeRixViewModel.UiModel,
    viewModel: LormeRixViewModel = hiltViewModel(LocalActivity.current as ComponentActivity),
    onBackNav: () -> Unit,
    onEditClick: (ManagedEntryReference<*>) -> Unit,
    onTripSelected: (LocalTripItem) -> Unit,
) {
    var title by remember(reference) { mutableStateOf(reference.title) }
    var description by remember(reference) { mutableStateOf(reference.description) }
    Column(modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding()) {
        LormeRixTopBar(stringResource(R.string.lormerix_edit_moment), onBackNav)
        Column(modifier = Modifier.weight(1f).padding(16.dp)) {
            Text(formatEntryDate(reference.dateTime))
            TripChip(model.selectedTrip.value, onTripSelected)
            OutlinedTextField(
                value = title,
                onValueChange = { title = it },
                label = { Text(stringResource(R.string.lormerix_title_hint)) },
                modifier = Modifier.fillMaxWidth(),
            )
            OutlinedTextField(
                value = description,
                onValueChange = { description = it },
                label = { Text(stringResource(R.string.lormerix_text_hint)) },
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            )
            MediaTiles(reference.contents)
        }
        TalretorPrimaryButton(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            text = stringResource(R.string.lormerix_save),
        ) {
            viewModel.saveEntry(
                ManagedEntryReference(
                    reference.reference,
                    title,
                    description,
                    reference.category,
                    reference.isSecret,
                    reference.dateTime,
                    reference.location,
                    reference.contents
                ),
                onEditClick
            )
        }
    }
}

@Composable
internal fun LormeRixTopBar(title: String, onBackNav: () -> Unit) {
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            IconButton(onClick = onBackNav) {
                Icon(Icons.Filled.ArrowBack, contentDescription = stringResource(R.string.lormerix_back))
            }
        },
    )
}

/** The trip the moments go to; clicking it asks for another trip. */
@Composable
internal fun TripChip(trip: LocalTripItem, onClick: (LocalTripItem) -> Unit) {
    Text(
        text = stringResource(R.string.lormerix_trip, trip.title),
        modifier = Modifier
            .padding(vertical = 8.dp)
            .background(talretorColors.neutral.soft)
            .clickable { onClick(trip) }
            .padding(horizontal = 12.dp, vertical = 6.dp),
    )
}

/** One tile per photo or video, in the entry's order. */
@Composable
internal fun MediaTiles(contents: List<Parcelable?>) {
    LazyRow(modifier = Modifier.padding(top = 8.dp)) {
        items(contents.filterNotNull()) { item ->
            Box(
                modifier = Modifier.padding(end = 4.dp).size(72.dp).background(talretorColors.neutral.soft),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    stringResource(
                        if (item is VideoContentEntity) R.string.lormerix_video else R.string.lormerix_photo
                    )
                )
            }
        }
    }
}

internal fun formatEntryDate(time: Long): String =
    DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(time))
