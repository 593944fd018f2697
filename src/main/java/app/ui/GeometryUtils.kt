package app.ui

import android.graphics.PointF
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.atan2
import kotlin.math.sign

object GeometryUtils {

    /**
    Given a box of [length] and [size] centered at ([centerX], [centerY]) and an absolute point ([pointX], [pointY]),
    find the point on the surface of the box that the line from the center of the box to that point crosses.
     */
    fun clipToBox(
        length: Float,
        size: Float,
        centerX: Float,
        centerY: Float,
        pointX: Float,
        pointY: Float
    ): PointF {
        val halfLength = length / 2
        val halfSize = size / 2
        val lineX = pointX - centerX
        val lineY = pointY - centerY

        // Center has the same coordinates as point.
        if (lineX == 0f && lineY == 0f) {
            return PointF(centerX, centerY)
        }

        // Get the size-to-length-ratio.
        val ratio = halfSize / halfLength

        // Work on the absolute slope of the line because everything is symmetrical.
        val slope = abs(lineY / lineX)
        val signX = sign(lineX)
        val signY = sign(lineY)
        val surface: PointF

        when {
            // Example: a 4 by 2 box at the origin with point (1, 2) gives slope 2 > 0.5, so the
            // surface point is (0.5, 1).
            slope > ratio -> surface = PointF(
                centerX + halfSize / slope * signX,
                centerY + halfSize * signY
            )

            else -> surface = PointF(
                centerX + signX * halfLength,
                centerY + halfLength * slope * signY
            )
        }
        return surface
    }

    // Compute the direction angle. Returns a value between 0 and 360.
    fun angleBetween(point1: PointF, point2: PointF): Double {
        // The y difference is negated because screen y grows downward.
        val angle: Double = atan2(-(point2.y - point1.y).toDouble(), (point2.x - point1.x).toDouble())
        // For non-negative angles this gives 360 minus the angle, so up (pi/2) becomes 270 and
        // right (0) becomes 360, not 0.
        val opposite = (2.0 * Math.PI) - angle
        return when {
            angle < 0.0 -> Math.toDegrees(angle.absoluteValue)
            else -> Math.toDegrees(opposite)
        }
    }

    /**
     * Rounds to the nearest multiple of size, with ties going up: 15 on a grid of 10 gives 20 and
     * 14 gives 10. For negative values the remainder is negative, so the result can be off by one
     * grid step.
     */
    fun Int.snapToGrid(size: Int): Int {
        val remainder = this % size
        val movedDown = this - remainder
        val movedUp = movedDown + size
        return when {
            this - movedDown < movedUp - this -> movedDown
            else -> movedUp
        }
    }
}
