/*
 * Adapts one sort order and its selected flag to IconTitleSource, so a picker row gets its icon
 * and label from string and drawable resources.
 */
package ui.triplist

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.resources6.DrawableIds
import app.resources6.StringIds
import ui.customviews.IconTitleSource
import ui.triplist.ProfileTripsViewModel.SortOrder as OrderType

data class JournalOrderPickerItem(
    val orderType: OrderType,
    val isSelected: Boolean
) : IconTitleSource {
    override val icon: Painter?
        @Composable get() {
        // Only the selected row shows the check mark; other rows get no icon.
        return if (isSelected) {
            painterResource(DrawableIds.icon_check_v2)
        } else {
            null
        }
    }

    override val title: String
        @Composable get() {
        // The when has no else branch, so adding a SortOrder constant stops compilation until it
        // gets a label here.
        return when (orderType) {
            OrderType.NEWEST -> {
                stringResource(StringIds.main_journals_sort_newest)
            }
            OrderType.OLDEST -> {
                stringResource(StringIds.main_journals_sort_oldest)
            }
        }
    }
}
