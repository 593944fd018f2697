/*
 * Lists the actions a content item can offer and draws each as an icon-and-title row for a
 * dropdown. The row reads its icon, localized title and colors from the getters below.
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

enum class ContentItemActions() {
    FULL_SCREEN,
    DELETE;

    @Composable
    fun ActionDropdownItem() {
        Row(
            modifier = Modifier.padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The constant's name, such as "DELETE", serves as the icon's content description. The
            // icon and the text take different roles from the same palette.
            Icon(painter = painterResource(getIcon()), this@ContentItemActions.name, tint = getPalette().onPrimary)
            TalretorText(getTitle(), talretorTypography.body.copy(color = getPalette().onTertiary))
        }
    }

    /**
     * The else branch means a new constant falls back to the theme's material colors; only DELETE
     * uses palette6.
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
            FULL_SCREEN -> stringResource(StringIds.navigation_enter_full_screen)
            DELETE -> stringResource(StringIds.main_remove)
        }

    fun getIcon(): Int =
        when (this) {
            FULL_SCREEN -> DrawableIds.icon_photos_v2
            DELETE -> DrawableIds.icon_delete_streamline_v2
        }
}
