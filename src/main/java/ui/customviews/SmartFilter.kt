package ui.customviews

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import app.resources.DrawableIds
import androidx.compose.foundation.layout.RowScope

// Shared composable lambdas used by the picker dropdown menu.
object SmartFilter {
    /**
     * Receiver-scoped lambda: DropdownItem is called inside RowScope's scope, and it is the
     * IconTitleSource passed per picker entry.
     */
    val pickerItemContent: @Composable (RowScope.(IconTitleSource) -> Unit) = {
        PickerDropDownItem(item = it)
    }

    val pickerMenuContent: @Composable () -> Unit = {
        PickerDropDownItem(
            item = object : IconTitleSource {
                // Getters are @Composable so painterResource resolves during composition rather
                // than at object creation.
                override val icon: Painter
                    @Composable get() = painterResource(DrawableIds.icon_languages_v2)
                override val title: String
                    @Composable get() = "Title"
            }
        )
    }
}
