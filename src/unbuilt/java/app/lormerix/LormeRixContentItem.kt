package app.lormerix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.customviews.actionItemsColumn
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.ui.lormerix.LocationData

/**
 * Manage entry content section item for the LazyColumn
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
    fun renderContent(scope: LazyItemScope) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Add content section
            Spacer(modifier = Modifier.height(16.dp))
            // The four add-content callbacks are passed through in order; their meaning is set by
            // the caller.
            addContentButtons(
                onAddContentOne = onAddContentOne,
                onAddContentTwo = onAddContentTwo,
                onAddContentThree = onAddContentThree,
                onAddContentFour = onAddContentFour
            )

            Spacer(modifier = Modifier.height(32.dp))

            // Title input
            talretorTitleTextField(uiModel.title)

            Spacer(modifier = Modifier.height(16.dp))

            // Description input
            talretorDescriptionTextField(uiModel.description)

            Spacer(modifier = Modifier.height(16.dp))

            // Action items column
            actionItemsColumn {
                // The selected trip, which may be null, is handed straight to the caller.
                tripPickerListActionItem(uiModel.trip, onClick = {
                    onTripItemClick(it)
                })
                datePickerListActionItem(uiModel.dateTime)
                // The chosen location may be null and is forwarded as is.
                locationListActionItem(uiModel.location, onLocationSelected = {
                    onLocationSelected(it)
                })
                categoryActionItem(uiModel.category)
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Secret entry toggle
            secretEntryActionItem(uiModel.isSecret)

            // Bottom spacing
            Spacer(modifier = Modifier.height(100.dp))
        }
    }
}
