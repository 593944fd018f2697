package app.theme2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The corner radii of the design system, smallest first.
 */
enum class Radius(val dp: Dp) {
    NONE(0.dp),
    XS(4.dp),
    S(8.dp),
    M(12.dp),
    L(16.dp),
    XL(24.dp),

    /** Round ends: larger than half of any control, so the shape clamps to a pill. */
    FULL(100.dp),
}
