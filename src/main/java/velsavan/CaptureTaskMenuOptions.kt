/*
 * Defines the two entries of a capture task menu, review and delete, each supplying its icon and
 * title from app resources; the getters are composable, so the values can be read only while
 * composing.
 */
package velsavan

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.resources6.DrawableIds
import app.resources6.StringIds
import ui.customviews.IconTitleSource

internal enum class CaptureTaskMenuOptions : IconTitleSource {
    REVIEW {
        override val icon: Painter
            @Composable get() = painterResource(DrawableIds.icon_pen_v2)

        override val title: String
            @Composable get() = stringResource(StringIds.main_preview)
    },
    DELETE {
        override val icon: Painter
            @Composable get() = painterResource(DrawableIds.icon_delete_streamline_v2)

        override val title: String
            @Composable get() = stringResource(StringIds.button_delete)
    },
}
