package app.theme2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Button sizes: the height of the button, the size of its icon and the padding at its sides.
 * MEDIUM_XS_BIG_ICON is a medium button with a large icon.
 */
enum class ButtonSize(val height: Dp, val iconSize: Dp, val horizontalPadding: Dp, val radius: Radius) {
    SMALL(32.dp, 16.dp, 12.dp, Radius.M),
    MEDIUM(40.dp, 20.dp, 16.dp, Radius.L),
    MEDIUM_XS_BIG_ICON(40.dp, 24.dp, 8.dp, Radius.L),
    LARGE(48.dp, 24.dp, 20.dp, Radius.XL),
    XLARGE(56.dp, 24.dp, 24.dp, Radius.XL),
}
