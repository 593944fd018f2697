/*
 * Holds the editable state of one journal entry form as Compose state objects, so composables
 * reading these fields recompose when any of them changes; only myProfile and allTrips are plain
 * values fixed at construction.
 */
package app.lormerix

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue
import com.evrolor.talretor.db.room.entities.LocalEntryMediaContent
import com.evrolor.talretor.db.room.entities.LocalTripItem
import app.profile.JournalOwnUserProfile
import com.evrolor.talretor.helpers.CategoryHelper
import com.evrolor.talretor.ui.lormerix.LocationData
import com.evrolor.talretor.ui.lormerix.ManagedEntryReference

data class LormeRixUiModel(
    val myProfile: JournalOwnUserProfile,
    val allTrips: List<LocalTripItem>,
    val contents: SnapshotStateList<LocalEntryMediaContent> = mutableStateListOf(),
    val title: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue("")),
    val description: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue("")),
    val dateTime: MutableState<Long> = mutableLongStateOf(System.currentTimeMillis()),
    val location: MutableState<LocationData?> = mutableStateOf(null),
    val category: MutableState<Int> = mutableIntStateOf(CategoryHelper.CAT_OTHER),
    val isSecret: MutableState<Boolean> = mutableStateOf(false),
    val navigationState: MutableState<ManagedEntryReference<*>?> = mutableStateOf(null),
    val isCurrentLocationRequested: MutableState<Boolean> = mutableStateOf(false),
    val trip: MutableState<LocalTripItem?> = mutableStateOf(null)
) {
    /**
     * Recomputed on each read from the current state: true when title or description holds
     * non-whitespace text or any media is attached, e.g. a title of only spaces with no contents
     * gives false.
     */
    val hasContent: Boolean
        get() = title.value.text.isNotBlank() || description.value.text.isNotBlank() || contents.isNotEmpty()
}
