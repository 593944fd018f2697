/*
 * Holds ready-made composable lambdas for the entry-capture screen. Because they are vals of an
 * object, each lambda is created once and the same instance is reused wherever it is passed. One
 * lambda is a bottom spacer for a lazy list, and another is a clickable overflow icon that runs a
 * caller-supplied callback. The last builds a complete sample UiModel and renders it through
 * showVelsaVanScreenContent, with every callback left as a no-op.
 */
package velsavan

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.addentry.AddEntryScreenComponents
import app.resources6.DrawableIds
import theme.getJourniColors
import com.evrolor.talretor.db.room.entities.EntryEntity
import com.evrolor.talretor.db.room.entities.ImageContentEntity
import com.evrolor.talretor.db.room.entities.TripEntity

/**
 * A single shared instance, so these lambdas keep a stable identity across recompositions instead
 * of being rebuilt at each call site.
 */
object ComposableSingletons {

    /**
     * The LazyItemScope receiver lets this be passed directly as lazy list item content, for
     * example as a trailing item that leaves 100dp of empty space after the last row.
     */
    val spacerContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(100.dp))
    }

    /**
     * The lambda's argument is the click handler, typically the action that opens a dropdown.
     * Because clickable comes before padding in the chain, the tappable area includes the 12dp
     * padding around the icon.
     */
    val moreIconContent: @Composable (showDropdown: () -> Unit) -> Unit = {
        Icon(
            painter = painterResource(id = DrawableIds.icon_more_v2),
            contentDescription = null,
            modifier = Modifier
                .clickable(onClick = it)
                .padding(12.dp),
            tint = getJourniColors().colors().iconColor(),
        )
    }

    /**
     * This sample has three recent task items with ids 1 to 3 and three fading task items with ids
     * 4 to 6. allTrips is empty while currentTrip is still set, and isTripActive is true. It also
     * has two entries, each holding three empty system images at positions 0 to 2. All data is
     * rebuilt each time this lambda runs, and all callbacks do nothing.
     */
    val quoteContent: @Composable () -> Unit = {
        val recentTasks = listOf(
            createDefaultSampleTaskItem(1),
            createDefaultSampleTaskItem(2),
            createDefaultSampleTaskItem(3),
        )
        val fadingTasks = listOf(
            createDefaultSampleTaskItem(4),
            createDefaultSampleTaskItem(5),
            createDefaultSampleTaskItem(6),
        )
        val trip = TripEntity().copy(
            title = "Trip 1",
        )
        val allTrips = listOf<TripEntity>()
        val tripStatistics = CaptureViewModel.TripStatistics(
            entriesNo = 10,
            daysTillTrip = 5,
            daysLeftTillTrip = 2,
        )
        val todaysEntries = listOf(
            CaptureViewModel.UiEntryItem(
                entry = EntryEntity(),
                contents = listOf(
                    ImageContentEntity(
                        id = 0,
                        position = 0,
                        picture = AddEntryScreenComponents.createEmptySystemImage(),
                    ),
                    ImageContentEntity(
                        id = 0,
                        position = 1,
                        picture = AddEntryScreenComponents.createEmptySystemImage(),
                    ),
                    ImageContentEntity(
                        id = 0,
                        position = 2,
                        picture = AddEntryScreenComponents.createEmptySystemImage(),
                    ),
                )
            ),
            CaptureViewModel.UiEntryItem(
                entry = EntryEntity(),
                contents = listOf(
                    ImageContentEntity(
                        id = 0,
                        position = 0,
                        picture = AddEntryScreenComponents.createEmptySystemImage(),
                    ),
                    ImageContentEntity(
                        id = 0,
                        position = 1,
                        picture = AddEntryScreenComponents.createEmptySystemImage(),
                    ),
                    ImageContentEntity(
                        id = 0,
                        position = 2,
                        picture = AddEntryScreenComponents.createEmptySystemImage(),
                    ),
                )
            ),
        )
        val uiModel = CaptureViewModel.UiModel(
            recentTaskItems = recentTasks,
            fadingTaskItems = fadingTasks,
            allTrips = allTrips,
            currentTrip = trip,
            tripStats = tripStatistics,
            todaysEntries = todaysEntries,
            quote = "Quote of the day",
            isTripActive = true,
        )
        showVelsaVanScreenContent(
            modifier = Modifier,
            uiModel = uiModel,
            scrollToTask = {
            },
            updateTripSelection = { _, _ -> },
            onAddEntry = {
            },
            onEntryClick = {
            },
            goBack = {
            },
            showTripSelectionView = {
            },
        )
    }

}
