/*
 * Draws a row of star icons filled up to a fractional rating. ratingBar builds a drawing lambda
 * for ratingBarLayout. ratingBarLayout sizes a box from the star size, count and spacing, clamps
 * the rating, and calls the lambda from drawBehind with the spacing in pixels. withSaveLayer keeps
 * the blending on the stars' own layer.
 */
package ui.customviews

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.resources.DrawableIds
import app.theme2.talretorColors

@Composable
fun ratingBar(
    modifier: Modifier = Modifier,
    rating: Float,
    emptyIcon: Painter = painterResource(DrawableIds.icon_star_streamline_v2),
    filledIcon: Painter = painterResource(DrawableIds.icon_star_v2),
    emptyColor: Color? = talretorColors.warning.main,
    filledColor: Color? = talretorColors.warning.main,
    starSize: Dp = 16.dp,
    count: Int = 5,
    spacing: Dp = 6.dp
) {
    // Remembered per filledColor; a null filledColor leaves the filled icon in its own colors.
    val tint = remember(filledColor) { filledColor?.let { ColorFilter.tint(it) } }
    ratingBarLayout(
        modifier = modifier,
        rating = rating,
        starSize = starSize,
        count = count,
        spacing = spacing,
        iconWidth = emptyIcon.intrinsicSize.width,
        iconHeight = emptyIcon.intrinsicSize.height
    ) { rating, spacing ->
        val iconSize = size.height
        // Pixel x where the fill stops: each whole star passed also skips one gap, so rating 2.5
        // with 40px stars and 10px spacing gives 100 + 20 = 120.
        var starWords = rating * iconSize
        starWords += rating.toInt() * spacing
        // Full drawn width, 5*40 + 4*10 = 240 in that example, so the cleared rect covers the
        // remaining 120.
        val ratingSize = count * iconSize + spacing * (count - 1)
        val rightRatingSize = ratingSize - starWords
        // Filled stars, with the part past the rating cleared, then the empty stars on top
        withSaveLayer {
            for (i in 0 until count) {
                translate(
                    left = i * iconSize + i * spacing,
                    top = 0f
                ) {
                    with(filledIcon) {
                        draw(Size(size.height, size.height), colorFilter = tint)
                    }
                }
            }
            // SrcIn with a transparent source wipes the layer's pixels in this rect, leaving
            // filled stars only left of starWords.
            drawRect(
                topLeft = Offset(starWords, 0f),
                size = Size(rightRatingSize, size.height),
                color = Color.Transparent,
                blendMode = BlendMode.SrcIn
            )
            for (i in 0 until count) {
                translate(
                    left = i * iconSize + i * spacing,
                    top = 0f
                ) {
                    // A null emptyColor tints with transparent, so the empty icons vanish and only
                    // the filled part shows.
                    with(emptyIcon) {
                        draw(Size(size.height, size.height),
                            colorFilter = ColorFilter.tint(emptyColor ?: Color.Transparent, BlendMode.SrcIn))
                    }
                }
            }
        }
    }
}

@Composable
fun ratingBarLayout(
    modifier: Modifier = Modifier,
    rating: Float,
    starSize: Dp = Dp.Unspecified,
    iconWidth: Float,
    iconHeight: Float,
    count: Int = 5,
    spacing: Dp = 0.dp,
    drawStars: DrawScope.(rating: Float, spacing: Float) -> Unit
) {
    val density = LocalDensity.current
    // starSize overrides the icon's intrinsic size; without it the intrinsic pixels are converted
    // to dp.
    val height = if (starSize != Dp.Unspecified) starSize else with(density) { iconHeight.toDp() }
    val starWidth = (if (starSize != Dp.Unspecified) with(density) { starSize.toPx() } else iconWidth).let { with(density) { it.toDp() } }
    val spaceInPx = with(density) { spacing.toPx() }
    val width = starWidth * count + spacing * (count - 1)
    // Rating 7 with count 5 draws five full stars, and a negative rating fills none.
    val ratingBound = rating.coerceIn(0f, count.toFloat())
    Box(modifier) {
        Box(
            Modifier
                .width(width)
                .height(height)
                .drawBehind { drawStars(ratingBound, spaceInPx) }
        )
    }
}

fun DrawScope.withSaveLayer(block: DrawScope.() -> Unit) {
    val canvas = drawContext.canvas.nativeCanvas
    // Null bounds make the layer cover the whole canvas; restoreToCount composites it back, so the
    // clearing inside block cannot erase what lies behind the bar.
    val saveCount = canvas.saveLayer(null, null)
    block()
    canvas.restoreToCount(saveCount)
}
