/*
 * Defines the four actions offered on an entry item (merge with previous, merge with next, edit,
 * delete) and gives each one an icon, a colour palette and a localized title. ActionDropdownItem
 * puts these three together into one dropdown row.
 */
package app.lormerix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources6.DrawableIds
import app.resources6.StringIds
import app.theme2.MaterialColors
import app.theme2.palette6
import app.theme2.talretorColors
import app.theme2.talretorTypography
import ui.customviews.TalretorText

/**
 * Custom Actions for entry items
 */

enum class EntryItemActions {
    MERGE_PREVIOUS,
    MERGE_NEXT,
    EDIT,
    DELETE;

    /**
     * The when has no else branch, so adding a constant fails to compile until it gets an icon
     * here.
     */
    fun getIcon(): Int =
        when (this) {
            DELETE -> DrawableIds.icon_delete_streamline_v2
            MERGE_PREVIOUS -> DrawableIds.icon_chevron_up_v2
            MERGE_NEXT -> DrawableIds.icon_chevron_down_v2
            EDIT -> DrawableIds.icon_pen_v2
        }

    /**
     * Only DELETE gets palette6; every other action follows the current theme's material colours.
     */
    @Composable
    fun getPalette(): MaterialColors =
        when (this) {
            DELETE -> palette6
            else -> talretorColors.materialColors
        }

    @Composable
    fun getTitle(): String =
        when (this) {
            DELETE -> stringResource(StringIds.main_remove)
            MERGE_PREVIOUS -> stringResource(StringIds.entry_edit_merge_previous)
            MERGE_NEXT -> stringResource(StringIds.entry_edit_merge_next)
            EDIT -> stringResource(StringIds.button_edit)
        }


    @Composable
    fun ActionDropdownItem() {
        Row(
            modifier = Modifier
                .padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The content description is the constant's name, such as "DELETE", while the visible
            // label comes from getTitle. The icon uses onPrimary and the text uses onTertiary from
            // the same palette.
            Icon(
                painter = painterResource(getIcon()),
                contentDescription = name,
                tint = getPalette().onPrimary,
            )

            TalretorText(
                getTitle(),
                style = talretorTypography.body.copy(
                    color = getPalette().onTertiary,
                ),
            )
        }
    }
}
