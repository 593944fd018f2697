/*
 * Draws a vertical timeline beside arbitrary content. TimelineItemView puts a 12dp-wide canvas and
 * the content in a row. The row's IntrinsicSize.Max height lets the full-height canvas match the
 * content's height. TimelineView draws a dashed line from the top toward the previous step, a
 * dashed line down toward the next step and a ring for the current step. Each part is drawn only
 * when its step is non-null, green when that step reports completed and almost-white otherwise.
 */
package timeline

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.theme2.talretorColors

/**
 * A null step leaves out its segment or ring; for example, a null step before gives a first item
 * with no line above its ring.
 */
@Composable
fun TimelineItemView(timelineStep: TimelineStep?, timelineStepBefore: TimelineStep?, timelineStepAfter: TimelineStep?, content: @Composable () -> Unit) {
    Row(
        modifier = Modifier.height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TimelineView(timelineStep, timelineStepBefore, timelineStepAfter)
        content()
    }
}

@Composable
fun TimelineView(visibleCurrent: TimelineStep?, visibleBefore: TimelineStep?, visibleAfter: TimelineStep?) {
    val colorGreen = talretorColors.accent.green
    val colorAlmostWhite = talretorColors.neutral.almostWhite

    // Density is read during composition, outside the draw lambda; this gives 4dp-wide strokes
    // with dashes 12dp long and gaps 4dp long.
    val dashWidthBefore = with(LocalDensity.current) { (4.dp).toPx() }
    val dashHeightBefore = with(LocalDensity.current) { (12.dp).toPx() }
    val dashGap = with(LocalDensity.current) { (4.dp).toPx() }

    Canvas(modifier = Modifier
        .fillMaxHeight()
        .width(12.dp)
    ) {
        val height = size.height
        val width = size.width
        val centerX = width / 2

        // Leaves room for the circle between the two lines
        val gap = if (visibleCurrent != null) width + dashGap else 0f

        // The upper line ends at (height - gap) / 2; for example, a height of 100px, a width of
        // 36px and a dashGap of 12px give a gap of 48 and an end at 26px, which leaves the middle
        // 48px free for the ring.
        if (visibleBefore != null) {
            val color = if (visibleBefore.isCompleted()) colorGreen else colorAlmostWhite

            drawLine(
                color = color,
                start = Offset(centerX, 0f),
                end = Offset(centerX, (height - gap) / 2),
                strokeWidth = dashWidthBefore,
                pathEffect = PathEffect.dashPathEffect(
                    floatArrayOf(dashHeightBefore, dashGap),
                    0f
                )
            )
        }

        if (visibleAfter != null) {
            val color = if (visibleAfter.isCompleted()) colorGreen else colorAlmostWhite

            // The lower line starts symmetrically at (height + gap) / 2, which is 74px in the same
            // example.
            drawLine(
                color = color,
                start = Offset(centerX, (height + gap) / 2),
                end = Offset(centerX, height),
                strokeWidth = dashWidthBefore,
                pathEffect = PathEffect.dashPathEffect(
                    floatArrayOf(dashHeightBefore, dashGap),
                    phase = height % (dashHeightBefore + dashGap) - dashHeightBefore
                ),
            )
        }

        if (visibleCurrent != null) {
            val color = if (visibleCurrent.isCompleted()) colorGreen else colorAlmostWhite

            // The radius puts the ring's centerline 1dp inside each canvas edge, and the 5dp
            // stroke straddles that centerline around the canvas center.
            drawCircle(
                color = color,
                radius = (width - 2.dp.toPx()) / 2,
                center = center,
                style = Stroke(width = 5.dp.toPx())
            )
        }
    }
}
