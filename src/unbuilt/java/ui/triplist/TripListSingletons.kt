/*
 * Supplies fixed composable lambdas that draw trip-list pieces with hardcoded sample data and
 * callbacks that do nothing. The two card slots draw nothing, and the icon lambdas draw themed
 * drawables. The larger entries build the state a search bar or list item needs through remember,
 * so that state survives recomposition while the model objects around it are rebuilt.
 */
package ui.triplist

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import app.resources6.DrawableIds
import app.theme2.ButtonSize
import app.theme2.getTalretorColors
import com.evrolor.talretor.beans.TripItem
import ui.customviews.TalretorSecondaryButton
import ui.customviews.ParcelableLocation

/**
 * Object holding singleton instances of Composable content.
 */
internal object TripListSingletons {
    /**
     * Draws nothing; it can be used wherever a column-scoped slot must be supplied.
     */
    val talretorCardSlot: @Composable ColumnScope.() -> Unit = {}

    val talretorCardSecondSlot: @Composable ColumnScope.() -> Unit = {}

    /**
     * Decorative icon with no content description, tinted with the theme's secondary icon colour.
     */
    val searchIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableIds.icon_search_streamline_v2),
            contentDescription = null,
            tint = getTalretorColors().iconColors.secondary
        )
    }

    /**
     * The caller passes the action that opens the sort menu; the button only forwards clicks to
     * it.
     */
    val sortDropdownIcon: @Composable (showDropdown: () -> Unit) -> Unit = { showDropdown ->
        TalretorSecondaryButton(
            onClick = showDropdown,
            iconDrawable = painterResource(DrawableIds.icon_sort_down_v2),
            buttonSize = ButtonSize.LARGE
        )
    }

    /**
     * Close icon for a row-scoped chip, tinted with the theme's chip icon colour and given no
     * content description.
     */
    val chipCloseIcon: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(DrawableIds.icon_close_v2),
            contentDescription = null,
            tint = getTalretorColors().chipIconTint
        )
    }

    /**
     * Placeholder shown at full width; its click does nothing.
     */
    val clickableBoxContent: @Composable () -> Unit = {
        emptyJournalPlaceholder(modifier = Modifier.fillMaxWidth(), onClick = {})
    }

    /**
     * Place, sort order and suggestion list are remembered, so edits survive recomposition even
     * though the UiModel wrapping them is rebuilt each time. Both trip lists stay empty.
     */
    val filterSheetContent: @Composable () -> Unit = {
        val place = remember { mutableStateOf(ParcelableLocation(TextFieldValue("Vienna"))) }
        val sortOrder = remember { mutableStateOf(ProfileTripsViewModel.SortOrder.NEWEST) }
        val suggestions = remember {
            // One selected query suggestion and one unselected year suggestion, both with rank 1,
            // so the selected and unselected states both appear.
            mutableStateListOf(
                ProfileTripsViewModel.Suggestion.QuerySuggestion(
                    query = "Vienna",
                    selected = mutableStateOf(true),
                    rank = 1
                ),
                ProfileTripsViewModel.Suggestion.YearSuggestion(
                    year = 2021,
                    selected = mutableStateOf(false),
                    rank = 1
                ),
            )
        }
        val uiModel = ProfileTripsViewModel.UiModel(
            allTrips = mutableStateListOf(),
            filteredTrips = mutableStateListOf(),
            sortOrder = sortOrder,
            place = place,
            searchSuggestions = suggestions
        )

        journalsSearchBar(
            modifier = Modifier.fillMaxWidth(),
            uiModel = uiModel,
            onPlaceSelected = {},
            onSortSelected = {},
            onDismissOverlay = {},
            onBooleanChanged = {},
            onOptionSelected = {}
        )
    }

    /**
     * Start and end dates are remembered from the first composition, but timeMillis reads the
     * clock again on every recomposition, so the values can drift apart.
     */
    val tripItemCardContent: @Composable () -> Unit = {
        journalListItem(
            modifier = Modifier.fillMaxWidth(),
            item = ProfileTripsViewModel.UiTripItem(
                id = 1,
                category = TripItem.Category.TRAVEL,
                title = "Vienna",
                timeMillis = System.currentTimeMillis(),
                places = remember { mutableStateOf("Vienna") },
                entryCount = remember { mutableIntStateOf(1) },
                selectedCoverGuid = remember { mutableStateOf("https://picsum.photos/200/300") },
                startDate = remember { mutableLongStateOf(System.currentTimeMillis()) },
                endDate = remember { mutableLongStateOf(System.currentTimeMillis()) },
                editAction = remember { mutableStateOf(ProfileTripsViewModel.OnboardingTask.EDIT_COVER) },
            ),
            onDismissOverlay = {},
            onActionSelected = {},
            onEditAction = {}
        )
    }
}
