/*
 * Corner size held as a fixed Dp value, converted to pixels by density and independent of shape
 * size.
 */
package ui.shape

import geometry.Size
import unit.Density
import unit.Dp

data class CornerSize(
    val size: Dp
) : Cover {

    override fun toPx(shapeSize: Size, density: Density): Float = density.run {
        size.toPx()
    }

    override fun toString(): String {
        return "CornerSize(size = ${size.value}.dp)"
    }
}
