/*
 * Pairs a FrameView with offsets, rotation and mutable drag coordinates.
 */
package app.dragframe

import com.evrolor.print.customs.FrameView

data class DragAttachedFrame(
    val frameView: FrameView,
    val xOffset: Float,
    val yOffset: Float,
    val rotation: Float,
) {
    /**
     * Declared in the body, so these stay out of equals, hashCode and copy, and start at the
     * view's position when constructed.
     */
    var dragX = frameView.x
    var dragY = frameView.y
}
