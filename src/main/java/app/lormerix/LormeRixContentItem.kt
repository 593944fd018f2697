/*
 * Lays out the editor's lower section in one column, read from a LormeRixUiModel and driven by
 * callbacks. LormeRixFooter adapts the caller's callbacks to the shapes the item expects. The trip
 * callback ignores the clicked trip and passes the model's full allTrips list instead. The
 * location callback drops null values. The four add callbacks are passed by position, so their
 * order in the constructor decides which button fires which.
 */
package app.lormerix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.customviews.TalretorActionItemsColumn
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.ui.lormerix.LocationData

/** Below the media: the add buttons, title, text, trip, date, location, category and secret. */
@Composable
fun LormeRixFooter(
    onAddPictures: () -> Unit,
    onAddSticker: () -> Unit,
    onAddWeather: () -> Unit,
    onAddFlight: () -> Unit,
    uiModel: LormeRixUiModel,
    onTripChangeClick: (List<LocalTripItem>) -> Unit,
    onLocationChange: (LocationData) -> Unit
) = LormeRixContentItem(
    onAddPictures, onAddSticker, onAddWeather, onAddFlight, uiModel,
    { onTripChangeClick(uiModel.allTrips) }, { it?.let(onLocationChange) }
).renderContent()

/**
 * Manage entry content section item for the editor's grid
 */
class LormeRixContentItem(
    private val onAddContentOne: () -> Unit,
    private val onAddContentTwo: () -> Unit,
    private val onAddContentThree: () -> Unit,
    private val onAddContentFour: () -> Unit,
    private val uiModel: LormeRixUiModel,
    private val onTripItemClick: (LocalTripItem?) -> Unit,
    private val onLocationSelected: (LocationData?) -> Unit
) {

    @Composable
    fun renderContent() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Add content section
            Spacer(modifier = Modifier.height(16.dp))
            // The constructor's order maps onAddContentOne through onAddContentFour to image,
            // sticker, weather and flight. Swapping the arguments in LormeRixFooter swaps the
            // buttons.
            AddContentButtons(
                onAddImageClick = onAddContentOne,
                onAddStickerClick = onAddContentTwo,
                onAddWeatherClick = onAddContentThree,
                onAddFlightClick = onAddContentFour
            )

            Spacer(modifier = Modifier.height(32.dp))

            // Title input
            TalretorTitleTextField(value = uiModel.title)

            Spacer(modifier = Modifier.height(16.dp))

            // Description input
            TalretorDescriptionTextField(value = uiModel.description)

            Spacer(modifier = Modifier.height(16.dp))

            // Action items column
            TalretorActionItemsColumn {
                // The clicked trip, which may be null, goes to onTripItemClick. Through
                // LormeRixFooter that value is ignored and uiModel.allTrips is sent instead.
                TripPickerListActionItem(uiModel.trip, onClick = {
                    onTripItemClick(it)
                })
                // The date and category items get only their current values from the model; this
                // item passes them no change callback.
                DatePickerListActionItem(uiModel.dateTime)
                // A null location is still forwarded here. LormeRixFooter's wrapper drops it, so
                // the caller's onLocationChange receives only non-null data.
                LocationListActionItem(uiModel.location, onLocationChange = {
                    onLocationSelected(it)
                })
                CategoryActionItem(uiModel.category)
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Secret entry toggle
            SecretEntryActionItem(isSecret = uiModel.isSecret)

            // Bottom spacing
            Spacer(modifier = Modifier.height(100.dp))
        }
    }
}
