package ui.customviews

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

/**
 * Both getters are composable, so they may only be called during composition.
 */
interface IconTitleSource {
    val icon: Painter?
        @Composable get

    val title: String
        @Composable get
}
